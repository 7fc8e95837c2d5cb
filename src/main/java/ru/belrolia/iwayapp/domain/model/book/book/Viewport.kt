/*
 * A Parcelable box given by two optional corners. Each corner is written as a 0 or 1 presence
 * flag, followed by its own data when the flag is 1. createFromParcel reads northeast and then
 * southwest in that same order, so both sides must keep that order.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import android.os.Parcel
import android.os.Parcelable

data class Viewport(
    val northeast: Northeast?,
    val southwest: Southwest?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (northeast == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            northeast.writeToParcel(dest, flags)
        }
        if (southwest == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            southwest.writeToParcel(dest, flags)
        }
    }

    /**
     * Reads one flag per corner and delegates to that corner's creator only when the flag is
     * nonzero.
     */
    companion object CREATOR : Parcelable.Creator<Viewport> {
        override fun createFromParcel(parcel: Parcel): Viewport {
            return Viewport(
                northeast = if (parcel.readInt() == 0) null else Northeast.CREATOR.createFromParcel(
                    parcel
                ),
                southwest = if (parcel.readInt() == 0) null else Southwest.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<Viewport?> {
            return arrayOfNulls(size)
        }
    }
}
