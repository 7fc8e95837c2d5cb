/*
 * Ride lookup states; None may carry the booking and a timed-out flag, while InProgress and
 * NotFound carry a remaining countdown in milliseconds.
 */
package ralnenix

import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking

sealed interface RideState {
    data object Loading : RideState

    data class None(val booking: MyBooking? = null, val isTimerOut: Boolean = false) : RideState

    data class InProgress(val booking: MyBooking, val timer: Long) : RideState

    data object DriverFound : RideState

    data class NotFound(val booking: MyBooking, val timer: Long = 300_000L) : RideState
}
