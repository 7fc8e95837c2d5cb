/*
 * Binds one passenger into a row showing the name and a contact line. Tapping the row hands the
 * passenger to changeClick, and the delete button hands the passenger and this item to
 * removeClick.
 */
package ui.passenger

import android.view.View
import app.resources.LayoutIds
import callbacks.DetailCallback
import items.ViewBindingItem
import ru.belrolia.iwayapp.databinding.ItemSelectPassengerBinding
import ru.belrolia.iwayapp.domain.model.book.book.Passenger

class SelectPassengerItem(
    private val passenger: Passenger,
    private val phoneOnly: Boolean,
    private val changeClick: ((Passenger) -> Unit),
    private val removeClick: DetailCallback
) : ViewBindingItem<ItemSelectPassengerBinding>() {
    override fun bindView(viewBinding: ItemSelectPassengerBinding, position: Int) {
        viewBinding.passengerName.text = passenger.name
        // When phoneOnly is false, both contacts are joined, e.g. phone 123 and email a@b give
        // "123 / a@b".
        viewBinding.passengerPhone.text =
            if (phoneOnly) passenger.phone else "${passenger.phone} / ${passenger.email}"
        viewBinding.passengerLayout.setOnClickListener {
            changeClick(passenger)
        }
        viewBinding.passengerDelete.setOnClickListener {
            removeClick.invoke(passenger, this)
        }
        // The delete button is hidden when isSelf is set. Both branches assign visibility so the
        // result never depends on what the view showed before.
        if (passenger.isSelf) {
            viewBinding.passengerDelete.visibility = View.GONE
        } else {
            viewBinding.passengerDelete.visibility = View.VISIBLE
        }
    }

    override fun inflateBinding(view: View): ItemSelectPassengerBinding =
        ItemSelectPassengerBinding.bind(view)
    override fun getLayoutId(): Int = LayoutIds.item_select_passenger
}
