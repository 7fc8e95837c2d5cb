/*
 * Immutable view state holding a header string resource id and the button models for a booking
 * success screen.
 */
package booking.effects

import app.book.buttons.BookButtonsModels
import app.resources.StringIds2 as StringIds

internal data class BookSuccessViewState(
    val headerRes: Int = StringIds.payment_confirmed,
    val buttons: BookButtonsModels = BookButtonsModels(),
)
