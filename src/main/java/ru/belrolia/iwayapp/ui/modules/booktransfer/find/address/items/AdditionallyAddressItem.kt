package ru.belrolia.iwayapp.ui.modules.booktransfer.find.address.items

import io.reactivex.subjects.PublishSubject
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress

/**
 * One stop row of the address step. Removing the row and tapping its text go back to the host
 * through the two functions; a tap returns the subject that delivers the address chosen for the
 * stop.
 */
class AdditionallyAddressItem(
    var address: GoogleAddress,
    private val onRemove: (GoogleAddress, Int) -> Unit,
    private val onTextClick: (GoogleAddress, AdditionallyAddressItem, Int) -> PublishSubject<*>,
) {
    fun remove(position: Int) {
        onRemove(address, position)
    }

    fun textClick(position: Int): PublishSubject<*> = onTextClick(address, this, position)
}
