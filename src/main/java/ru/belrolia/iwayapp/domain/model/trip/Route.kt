/*
 * Describes one stop of a trip: its order in the route, city, meeting point, address, location and
 * place type. Gson fills it from JSON using the snake_case names in the annotations. It implements
 * Parcelable so it can be passed through Android bundles and intents.
 */
package ru.belrolia.iwayapp.domain.model.trip

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Route(
        val id: Long,
        @SerializedName("trip_id")
        val tripId: Long,
        @SerializedName("city_uid")
        val cityUid: String?,
        @SerializedName("meeting_point")
        val meetingPoint: String?,
        val address: String?,
        val order: Int,
        val location: Point?,
        @SerializedName("place_type")
        val placeType: Long
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing either order
     * without the other shifts every later field to the wrong value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readParcelable(Point::class.java.classLoader),
            parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(tripId)
        parcel.writeString(cityUid)
        parcel.writeString(meetingPoint)
        parcel.writeString(address)
        parcel.writeInt(order)
        // A null location is written as a null marker and read back as null.
        parcel.writeParcelable(location, flags)
        parcel.writeLong(placeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Route> {
        override fun createFromParcel(parcel: Parcel): Route {
            return Route(parcel)
        }

        override fun newArray(size: Int): Array<Route?> {
            return arrayOfNulls(size)
        }
    }
}
