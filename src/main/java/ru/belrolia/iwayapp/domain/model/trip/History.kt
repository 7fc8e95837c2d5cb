/*
 * Parcelable entry in a trip's history, giving car, driver, dispatcher and manager statuses and
 * times.
 */
package ru.belrolia.iwayapp.domain.model.trip

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import serialization.JsonName

/**
 * JsonName maps each snake_case key; only the new car and driver ids and the two dates may be
 * null.
 */
@Parcelize
data class History(
        val id: Long,
        val deleted: Int,
        @JsonName("trip_id")
        val tripId: Long,
        @JsonName("external_id")
        val externalId: Long,
        @JsonName("dispatcher_id")
        val dispatcherId: Long,
        @JsonName("car_id")
        val carId: Long,
        @JsonName("driver_id")
        val driverId: Long,
        @JsonName("status_dispatcher")
        val statusDispatcher: Int,
        @JsonName("car_new_id")
        val carNewId: Long?,
        @JsonName("driver_new_id")
        val driverNewId: Long?,
        @JsonName("status_manager")
        val statusManager: Int,
        @JsonName("start_time")
        val startTime: Date?,
        @JsonName("created_at")
        val createdAt: Date?
) : Parcelable
