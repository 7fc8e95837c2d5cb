package cancel

import ralnenix.RideState
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking

/** The booking a fast-ride card shows. */
data class BookingItemModel(val booking: MyBooking)

/** The cancel-with-penalty dialog: whether it shows, whether the whole price is kept, and the penalty. */
data class CancelUiModel(val isVisible: Boolean, val isFullPenalty: Boolean, val penaltyAmount: String)

/**
 * The fast-ride card of the orders list: Started while the search state loads, Searching while a
 * car is looked for, NotFound when none was found in time, Idle with no fast ride.
 */
sealed class SearchState {
    object Started : SearchState()
    data class Searching(val model: BookingItemModel) : SearchState()
    data class NotFound(val model: BookingItemModel) : SearchState()
    object Idle : SearchState()
}

fun RideState.toCardState(): SearchState = when (this) {
    RideState.Loading -> SearchState.Started
    is RideState.InProgress -> SearchState.Searching(BookingItemModel(booking))
    is RideState.NotFound -> SearchState.NotFound(BookingItemModel(booking))
    is RideState.None, RideState.DriverFound -> SearchState.Idle
}
