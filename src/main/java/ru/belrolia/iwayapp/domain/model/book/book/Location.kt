/*
 * Carries one latitude/longitude pair as doubles and parcels it by hand; createFromParcel reads
 * lat then lng in the same order writeToParcel writes them, so changing only one side would swap
 * the coordinates.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import android.os.Parcel
import android.os.Parcelable

data class Location(
        val lat: Double,
        val lng: Double
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeDouble(lat)
            writeDouble(lng)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }

    class Creator : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
