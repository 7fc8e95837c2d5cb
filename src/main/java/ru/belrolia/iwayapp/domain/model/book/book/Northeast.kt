/*
 * Holds a latitude/longitude pair used as the northeast corner of a Viewport and parcelled by hand
 * as two doubles; createFromParcel must read lat before lng because that is the order
 * writeToParcel writes them.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import android.os.Parcel
import android.os.Parcelable

data class Northeast(
    val lat: Double,
    val lng: Double
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeDouble(lat)
            writeDouble(lng)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Northeast> = Creator()
    }

    class Creator : Parcelable.Creator<Northeast> {
        override fun createFromParcel(parcel: Parcel): Northeast {
            return Northeast(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Northeast?> {
            return arrayOfNulls(size)

        }
    }
}
