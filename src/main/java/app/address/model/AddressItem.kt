package app.address.model

import booking.address.AdditionalAddressItemModel
import booking.address.StopType

/**
 * A row of the route sheet as its row widget reads it: the sheet's stop model, its label
 * resource and the flag that tells the start, the finish and the numbered stops apart.
 */
typealias AddressItem = AdditionalAddressItemModel

val AddressItem.titleRes: Int get() = hint

val AddressItem.marker: AddressMarker
    get() = when (val stop = type) {
        StopType.From -> AddressMarker.Empty
        StopType.To -> AddressMarker.Dots
        is StopType.Additional -> AddressMarker.Numbered(stop.index)
    }

sealed interface AddressMarker {
    data object Empty : AddressMarker

    data object Dots : AddressMarker

    data class Numbered(val number: Int) : AddressMarker
}

/** The row's events: a tap on the address picks it anew, the close button removes it. */
typealias AddressEvent = booking.address.BookFindEvent
