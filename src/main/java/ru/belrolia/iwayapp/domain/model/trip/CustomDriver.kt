/*
 * Parcelable record of a trip's driver; its checks decide from phone, name and car whether the
 * driver details apply.
 */
package ru.belrolia.iwayapp.domain.model.trip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.JsonName

@Parcelize
data class CustomDriver(
        val id: Long?,
        val car: String?,
        val name: String?,
        val phone: String?,
        @JsonName("trip_id") val tripId: Long?
) : Parcelable {
    // A "." stands for a value that was left unset
    fun shouldUse(): Boolean {
        // True when a phone is present along with a usable name or a usable car, so it equals
        // shouldUseCustomDriverName() or shouldUseCustomDriverCar().
        return (!phone.isNullOrBlank() && !name.isNullOrBlank() && name != ".")
                || (!phone.isNullOrBlank() && !car.isNullOrBlank() && car != ".")
    }

    fun shouldUseCustomDriverCar(): Boolean {
        return !phone.isNullOrBlank() && !car.isNullOrBlank() && car != "."
    }

    fun shouldUseCustomDriverName(): Boolean {
        return !phone.isNullOrBlank() && !name.isNullOrBlank() && name != "."
    }
}
