package ru.belrolia.iwayapp.domain.model.book.fetch

import uh.c_2

/**
 * The body of the trip cancel call.
 */
data class CancelRequest(
    @c_2("user_id") val userId: Int,
    @c_2("order_id") val orderId: Int,
    @c_2("trip_id") val tripId: Long
)
