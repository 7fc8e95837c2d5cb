/*
 * Shows an order button in a list, taking its title from a string resource id held in count; the
 * id is applied on bind or later through setCount.
 */
package app.bookings.items

import android.view.View
import android.widget.TextView
import app.resources.LayoutIds
import ru.belrolia.iwayapp.databinding.ItemButtonOrderBinding
import zm.ViewBindingItem

class ButtonOrderItem(private var count: Int? = null) : ViewBindingItem<ItemButtonOrderBinding>() {
    /**
     * Kept from the last bind so setCount can update the view directly; before any bind, setCount
     * only stores the value for the next bind.
     */
    private var titleView: TextView? = null

    override val layoutId: Int
        get() = LayoutIds.item_button_order

    override fun createBinding(view: View): ItemButtonOrderBinding {
        return ItemButtonOrderBinding.bind(view)
    }

    override fun bindViewHolder(viewBinding: ItemButtonOrderBinding, position: Int) {
        viewBinding.bindButton()
    }

    fun setCount(value: Int) {
        count = value
        // setText with an Int looks up a string resource, so value must be a resource id.
        titleView?.setText(value)
    }

    private fun ItemButtonOrderBinding.bindButton() {
        titleView = orderAccountTitle
        count?.let {
            orderAccountTitle.setText(it)
        }
    }
}
