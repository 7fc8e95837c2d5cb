/*
 * Outcome of a booking-time check: a clean pass, a pass with a notice, a rejection with its
 * message, or no check possible.
 */
package book.validation

sealed class BookingTimeResult {
    data class Success(val minTime: Long = 0, val isRalneNixTime: Boolean = false, val ralneNixRide: RalneNixDateCheck? = null) : BookingTimeResult()

    data class NoBlockValidTime(val message: String, val minTime: Long, val isRalneNixTime: Boolean, val ralneNixRide: RalneNixDateCheck?): BookingTimeResult()

    data class NoValidTime(val message: String) : BookingTimeResult()

    object Unavailable : BookingTimeResult()
}
