/*
 * Extension properties that pick the bookings flagged isRalneNix out of a MyBookingResult's
 * orders.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

val MyBookingResult.ralneNix: MyBooking?
    get() {
        // Returns the first flagged booking in list order; null when orders is null or nothing
        // matches.
        orders?.forEach {
            if (it.isRalneNix) return it
        }
        return null
    }

val MyBookingResult.fastRides: List<MyBooking>?
    get() {
        // Null when orders is null, otherwise a possibly empty list of every flagged booking.
        return orders?.filter { it.isRalneNix }
    }
