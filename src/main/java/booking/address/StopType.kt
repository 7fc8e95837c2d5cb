package booking.address

/** Where a stop sits on the route: the start, the end, or an extra stop by its number. */
sealed interface StopType {
    data object From : StopType

    data object To : StopType

    data class Additional(val index: Int) : StopType
}
