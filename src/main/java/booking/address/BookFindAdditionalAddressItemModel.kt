/*
 * Describes one stop row in the additional-address list: id, stop type, integer hint and address
 * text.
 */
package booking.address

data class BookFindAdditionalAddressItemModel (
    val id: String,
    val type: StopType,
    val hint: Int,
    val address: String
)
