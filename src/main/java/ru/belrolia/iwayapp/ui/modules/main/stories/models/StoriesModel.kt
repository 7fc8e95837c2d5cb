/*
 * Holds one story's id with its photo and video strings, compares and hashes by value over all
 * three fields, and moves between Android components as a Parcelable through the CREATOR
 * companion.
 */
package ru.belrolia.iwayapp.ui.modules.main.stories.models

import android.os.Parcel
import android.os.Parcelable

class StoriesModel(val id: Int, val photo: String, val video: String) : Parcelable {

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoriesModel> = StoriesModelCreator()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is StoriesModel &&
                id == other.id &&
                photo == other.photo &&
                video == other.video
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + photo.hashCode()
        result = 31 * result + video.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoriesModel(id=$id, photo=$photo, video=$video)"
    }

    /**
     * Writes id, photo and video in this order, and createFromParcel reads them back in the same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(photo)
        dest.writeString(video)
    }

    class StoriesModelCreator : Parcelable.Creator<StoriesModel> {
        /**
         * Both strings come from writeToParcel's non-null fields, so the !! reads succeed for
         * parcels written by that method.
         */
        override fun createFromParcel(parcel: Parcel) = StoriesModel(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<StoriesModel>(size)
    }
}
