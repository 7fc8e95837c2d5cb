package ru.belrolia.iwayapp.domain.model.book.book.book

import uh.c_2

/**
 * Only the three additional charges, internalNumber and customer may be null; every other field,
 * bookerNumber and isRalneNix included, must be non-null.
 */
data class Result(
    @c_2("order_id")
    val orderId: Int,
    @c_2("trip_id")
    val tripId: Int,
    val transaction: Int,
    @c_2("payable_status")
    val payableStatus: Int,
    @c_2("service_id")
    val serviceId: Int,
    val currency: String,
    val price: Double,
    @c_2("additional_change_itinerary")
    val additionalChangeItinerary: Int?,
    @c_2("additional_wait")
    val additionalWait: Int?,
    @c_2("fare_on_toll_road")
    val fareOnTollRoad: Int?,
    @c_2("internal_number")
    val internalNumber: String?,
    @c_2("booker_number")
    val bookerNumber: String,
    val status: Int,
    val customer: Customer?,
    @c_2("is_fast_ride")
    val isRalneNix: Boolean,
)
