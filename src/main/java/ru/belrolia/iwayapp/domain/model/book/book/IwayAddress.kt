/*
 * Holds one place result, with its address parts, formatted address, geometry, ids and type tags,
 * and moves it between Android components through a hand-written Parcel layout. writeToParcel and
 * Creator.createFromParcel must keep the same field order: the component count, the components,
 * formatted address, geometry, id, name, place id, then the type list. The companion's error
 * builds a placeholder that carries a Throwable, which isError() detects. The type helpers answer
 * their questions by matching strings in types.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import json.SerializedName

data class IwayAddress(
        @field:SerializedName("address_components") val addressComponents: List<AddressComponent>,
        @field:SerializedName("formatted_address") val formattedAddress: String,
        val geometry: Geometry,
        val id: String,
        val name: String,
        @field:SerializedName("place_id") val placeId: String,
        val types: List<String>
) : Parcelable {
    /**
     * Joins latitude and longitude with a comma and no space, so lat 55.75 and lng 37.61 give
     * "55.75,37.61".
     */
    fun addressLocation() = String.format("%s,%s",geometry.location.lat, geometry.location.lng )

    fun isHotel() = types.find { it == "lodging" }?.isNotEmpty() ?: false

    /**
     * Returns false as soon as any entry of googleTypes equals any entry of types, and true
     * otherwise, including when googleTypes is empty; for example googleTypes [airport] checked
     * against types [airport, premise] gives false.
     */
    fun isPriceAddress(googleTypes:List<String>):Boolean{
        var isHotel = true
        googleTypes.forEach { type->
            types.forEach { hType->
                if (hType == type) isHotel = false
            }
        }
        return isHotel
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The count written first tells createFromParcel how many components to read back
            // before the formatted address.
            writeInt(addressComponents.size)
            addressComponents.forEach { it.writeToParcel(dest, flags) }
            writeString(formattedAddress)
            geometry.writeToParcel(this, flags)
            writeString(id)
            writeString(name)
            writeString(placeId)
            writeStringList(types)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IwayAddress> = Creator()

        fun error(it: Throwable) = IwayAddress(listOf(), "", Geometry(
                Location(0.0, 0.0),
                Viewport(Northeast(0.0, 0.0), Southwest(0.0, 0.0))), "", "", "", listOf())
                .apply{error=it}
    }

    class Creator : Parcelable.Creator<IwayAddress> {
        override fun createFromParcel(parcel: Parcel): IwayAddress {
            val addressComponentsListSize = parcel.readInt()
            val addressComponents = ArrayList<AddressComponent>(addressComponentsListSize).apply {
                (0 until addressComponentsListSize).forEach { _ ->
                    parcelableCreator<AddressComponent>().createFromParcel(parcel).apply {
                        add(this)
                    }
                }
            }
            return IwayAddress(
                    addressComponents,
                    parcel.readString()!!,
                    Geometry.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<IwayAddress?> {
            return arrayOfNulls(size)
        }
    }

    lateinit var error:Throwable
    fun isError() = ::error.isInitialized
}
