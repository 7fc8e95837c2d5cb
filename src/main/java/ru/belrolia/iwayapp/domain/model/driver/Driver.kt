/*
 * Driver is a driver record that Gson builds from the SerializedName keys and that travels between
 * Android components as a Parcelable. writeToParcel and the nested Creator must keep the same
 * field order, with an int presence flag before the nullable location and rating, so a new field
 * needs matching positions in both. The helper methods build display values and activity checks
 * from the record's fields, and EMPTY marks a driver with no data.
 */
package ru.belrolia.iwayapp.domain.model.driver

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import app.platform.SettingsStore
import java.util.Calendar
import java.util.Date
import ru.belrolia.iwayapp.domain.model.trip.Point

data class Driver(
    val id: Long,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    val phone: String?,
    val status: Int,
    val email: String?,
    val deleted: Boolean,
    @SerializedName("problem_status") val problemStatus: Int,
    @SerializedName("car_id") val carId: Long,
    @SerializedName("dispatcher_id") val dispatcherId: Long,
    @SerializedName("last_location") val lastLocation: Point?,
    @SerializedName("last_activity") val lastActivity: Date?,
    @SerializedName("is_online") val isOnline: Boolean,
    val rating: Float?,

    var isUpdateCash: Boolean = false,
) : Parcelable {

    /**
     * Returns the rating as text only when it meets the minimum from the assist_min_rating
     * setting. Commas are turned into dots first, so a setting of "4,5" becomes 4.5: a rating of
     * 4.7 then yields "4.7" and 4.2 yields an empty string.
     */
    fun assistRating(): String {
        var rating = ""

        try {
            val settingsStore = SettingsStore.getInstance()
            val assistMinRating = settingsStore.readString("assist_min_rating").replace(",", ".").toDouble()
            rating = if (this.rating != null && this.rating >= assistMinRating) this.rating.toString() else ""
        } catch (e: Exception) {
            // The setting is missing or unparsable: fall back to a minimum rating of 4.0
            if (this.rating != null && this.rating >= 4.0F) {
                rating = this.rating.toString()
            }
        }

        return rating
    }

    /**
     * Adds a leading plus unless the number already starts with 8 or +, so "79001234567" becomes
     * "+79001234567". A null phone gives an empty string.
     */
    fun getFormattedPhone(): String {
        if (phone == null) return ""

        return when {
            phone.startsWith("8") || phone.startsWith("+") -> phone
            else -> "+$phone"
        }
    }

    /**
     * Null parts become empty, so a driver with no names yields a single space rather than an
     * empty string.
     */
    fun getFullName(): String {
        return "${firstName.orEmpty()} ${lastName.orEmpty()}"
    }

    /**
     * True only when lastActivity is later than a fixed epoch-millisecond cutoff.
     */
    val hasDriverApp: Boolean
        get() = lastActivity != null && lastActivity.time > 1451606400000L

    /**
     * A zero in either coordinate counts as no point.
     */
    fun hasPoint(): Boolean {
        return lastLocation != null && lastLocation.lat != 0.0 && lastLocation.lng != 0.0
    }

    /**
     * Compares the milliseconds between now and lastActivity with diff, which defaults to 600,000
     * ms (ten minutes). Activity five minutes ago returns true, and no recorded activity returns
     * false.
     */
    fun isDriverActive(diff: Long = 600_000L): Boolean {
        return if (lastActivity != null) {
            val driverActivityTime: Calendar = Calendar.getInstance()
            driverActivityTime.time = lastActivity
            val currentTime: Calendar = Calendar.getInstance()
            currentTime.time = Date()
            currentTime.timeZone = driverActivityTime.timeZone
            currentTime.time.time - driverActivityTime.time.time <= diff
        } else false
    }

    /**
     * Checks only id, both names, phone and status, so a driver with other fields set still counts
     * as empty.
     */
    fun isEmpty(): Boolean {
        return id == 0L
            && firstName == null
            && lastName == null
            && phone == null
            && status == 0
    }

    fun isNotEmpty() = !isEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phone)
        parcel.writeInt(status)
        parcel.writeString(email)
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeInt(problemStatus)
        parcel.writeLong(carId)
        parcel.writeLong(dispatcherId)

        if (lastLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastLocation.writeToParcel(parcel, flags)
        }

        // writeSerializable also stores null, so lastActivity needs no presence flag.
        parcel.writeSerializable(lastActivity)
        parcel.writeInt(if (isOnline) 1 else 0)

        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(rating)
        }

        parcel.writeInt(if (isUpdateCash) 1 else 0)
    }

    class Creator : Parcelable.Creator<Driver> {
        /**
         * Arguments are read in declaration order to match writeToParcel. Each int flag read
         * before the location and the rating decides whether that value follows.
         */
        override fun createFromParcel(parcel: Parcel): Driver = Driver(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcelableCreator<Point>().createFromParcel(parcel),
            parcel.readSerializable() as Date?,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<Driver?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Driver> = Creator()

        /**
         * Sentinel for which isEmpty returns true.
         */
        val EMPTY = Driver(
            0L, null, null, null,
            0, null, false, 0,
            0, 0, null, null,
            false, 0F
        )
    }
}
