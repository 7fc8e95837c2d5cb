/*
 * Holds the additional-address screen state: swap and add-address visibility plus the rows, all
 * empty or hidden by default.
 */
package booking.address

data class BookFindAdditionalAddressState(
    val isSwapVisible: Boolean = false,
    val isAddAddressVisible: Boolean = false,
    val addresses: List<BookFindAdditionalAddressItemModel> = listOf()
)
