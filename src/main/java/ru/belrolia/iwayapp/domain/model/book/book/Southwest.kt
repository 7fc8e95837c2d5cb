/*
 * Latitude and longitude pair that can be passed through an Android Parcel.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import android.os.Parcel
import android.os.Parcelable

data class Southwest(
    val lat: Double,
    val lng: Double
) : Parcelable {

    /**
     * Writes lat before lng, and createFromParcel reads in the same order, so changing either
     * order swaps the coordinates.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Southwest> {
        override fun createFromParcel(parcel: Parcel): Southwest {
            return Southwest(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Southwest?> {
            return arrayOfNulls(size)
        }
    }
}
