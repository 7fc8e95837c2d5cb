/*
 * Lists the actions the address dialog can emit: closing the dialog, or opening address search for
 * a user, place and template, targeting a FromState.
 */
package booking.address

import app.booking.ui.BookFindAddressDialog.Companion.FromState

sealed interface FindAddressAction {

    data object CloseDialog : FindAddressAction

    data class OpenFindAddress(
        val userId: String,
        val placeId: String,
        val template: String,
        val dest: FromState,
    ) : FindAddressAction
}
