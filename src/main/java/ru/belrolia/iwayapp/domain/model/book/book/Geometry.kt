/*
 * Parcelable pair of a location and an optional viewport, written and read in the same field
 * order.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import android.os.Parcel
import android.os.Parcelable

data class Geometry(
    val location: Location,
    val viewport: Viewport?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        Location.CREATOR.createFromParcel(parcel),
        parcel.readInt().let {
            // A 0 flag means the viewport was null, so no further viewport data is read.
            if (it == 0) null else Viewport.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        location.writeToParcel(parcel, flags)
        // The presence flag must come after the location, matching the order the reading
        // constructor expects.
        if (viewport == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        viewport.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Geometry> {
        override fun createFromParcel(parcel: Parcel): Geometry {
            return Geometry(parcel)
        }

        override fun newArray(size: Int): Array<Geometry?> {
            return arrayOfNulls(size)
        }
    }
}
