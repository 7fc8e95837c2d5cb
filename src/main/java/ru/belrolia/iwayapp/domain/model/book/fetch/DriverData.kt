package ru.belrolia.iwayapp.domain.model.book.fetch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The driver of a booking ("driver_data"), null until a driver is assigned.
 */
@Parcelize
data class DriverData(
    val name: String?,
    val phone: String?
) : Parcelable
