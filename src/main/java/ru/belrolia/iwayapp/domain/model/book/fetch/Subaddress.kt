/*
 * Holds an optional place id and an address text, and flattens both into an Android Parcel;
 * CREATOR rebuilds them through the Parcel constructor.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

import android.os.Parcel
import android.os.Parcelable

data class Subaddress(
    val placeId: Int?,
    val address: String
) : Parcelable {
    /**
     * Reads in the order that writeToParcel writes. First comes a flag int, then the id only when
     * the flag is nonzero, then the address.
     */
    constructor(p: Parcel) : this(
        p.readInt().takeIf { it != 0 }?.let { p.readInt() },
        p.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (placeId == null) 0 else 1)
        placeId?.let { dest.writeInt(it) }
        dest.writeString(address)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Subaddress> {
            override fun createFromParcel(p: Parcel): Subaddress = Subaddress(p)
            override fun newArray(size: Int): Array<Subaddress?> = arrayOfNulls(size)
        }
    }
}
