/*
 * Shows a passenger as a read-only row with the name and a contact line. A tap anywhere on the row
 * passes the passenger to changeClick, and the row has no delete action.
 */
package ui.passenger

import android.view.View
import app.resources.LayoutIds
import items.ViewBindingItem
import ru.belrolia.iwayapp.databinding.ItemSelfValidPassengerBinding
import ru.belrolia.iwayapp.domain.model.book.book.Passenger

class SelfValidPassengerItem(
    private val passenger: Passenger,
    private val phoneOnly: Boolean,
    private val changeClick: ((Passenger) -> Unit)
) : ViewBindingItem<ItemSelfValidPassengerBinding>() {
    override fun bindView(viewBinding: ItemSelfValidPassengerBinding, position: Int) {
        viewBinding.name.text = passenger.name
        // When phoneOnly is false, the line reads "phone / email".
        viewBinding.passengerPhone.text =
            if (phoneOnly) passenger.phone else "${passenger.phone} / ${passenger.email}"
        viewBinding.root.setOnClickListener {
            changeClick(passenger)
        }
    }

    override fun inflateBinding(view: View): ItemSelfValidPassengerBinding =
        ItemSelfValidPassengerBinding.bind(view)

    override fun getLayoutId(): Int = LayoutIds.item_self_valid_passenger
}
