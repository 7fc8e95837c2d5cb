package booking.address

import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress

/**
 * Events of the route (stops) sheet. The screen and the dialog send some of them under other names
 * (the companion members), which stand for the same events.
 */
sealed interface BookFindEvent {
    data class AddressPicked(val address: GoogleAddress) : BookFindEvent
    data object Back : BookFindEvent
    data object DeselectStop : BookFindEvent
    data class MoveStop(val from: Int, val to: Int) : BookFindEvent
    data class RemoveStop(val stop: AdditionalAddressItemModel) : BookFindEvent
    data object RefreshStops : BookFindEvent
    data class SelectStop(val stop: AdditionalAddressItemModel) : BookFindEvent
    data class SetSearchText(val text: String) : BookFindEvent
    data object Submit : BookFindEvent

    companion object {
        fun MoveAddress(from: Int, to: Int): BookFindEvent = MoveStop(from, to)
        fun Init(userId: String): BookFindEvent = SetSearchText(userId)
        fun AddressSelected(address: GoogleAddress): BookFindEvent = AddressPicked(address)
        val AddStop: BookFindEvent get() = DeselectStop
        val SwitchAddress: BookFindEvent get() = MoveStop(0, 1)
        val Success: BookFindEvent get() = Submit
        val Consumed: BookFindEvent get() = Back
        fun OnItemClick(stop: AdditionalAddressItemModel): BookFindEvent = SelectStop(stop)
        fun OnActionClick(stop: AdditionalAddressItemModel): BookFindEvent = RemoveStop(stop)
    }
}

/** The route sheet's events (BookFindEvent) under the name the dialog imports. */
typealias BookFindAdditionalAddressEvent = BookFindEvent

/** The route sheet's state and stop rows under the names the view model and screen import. */
typealias AdditionalAddressState = BookFindAdditionalAddressState

typealias AdditionalAddressItemModel = BookFindAdditionalAddressItemModel
