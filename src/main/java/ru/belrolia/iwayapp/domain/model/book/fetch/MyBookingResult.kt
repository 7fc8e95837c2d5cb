/*
 * Bundles fetched bookings, a load-more flag and an error; cancelStatus and fine are mutable and
 * default to zero.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

data class MyBookingResult(
    val orders: List<MyBooking>?,
    val canLoadMore: Boolean,
    val error: Any?,
    var cancelStatus: Int = 0,
    // штраф
    var fine: Double = 0.0
)
