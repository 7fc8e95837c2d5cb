/*
 * Groupie list item that shows pickup and drop-off address fields which cannot be typed into.
 * Binding wires the touch and clear-icon handlers, then hands the owner an AddressListener. The
 * owner pushes addresses into the fields through it, and each push refreshes the clear icons.
 * Every user action is reported as clickListenerBlock(first, second): first is true for the from
 * field, and second is true for a clear-icon tap.
 */
package app.ui.items

import android.view.MotionEvent
import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.ItemEmptyCurrentBinding

class EmptyCurrentItem(
    private val clickListenerBlock: (Boolean, Boolean) -> Unit,
    private val updateAddressesBlock: ((AddressListener) -> Unit)
) : BindableItem<ItemEmptyCurrentBinding>() {

    override fun bind(viewBinding: ItemEmptyCurrentBinding, position: Int) {
        with(viewBinding) {
            initListeners()
            // A new listener is handed out on every bind. It writes into this binding's views for
            // as long as the owner keeps it.
            updateAddressesBlock.invoke(object : AddressListener {
                override fun setPickupAddress(address: String) {
                    fromAddress.setText(address)
                    updateClearIcons()
                }

                override fun setDropoffAddress(address: String) {
                    toAddress.setText(address)
                    updateClearIcons()
                }

            })
        }
    }

    /**
     * A field gets the clear end icon only while it has text, so an empty field shows no icon and
     * offers nothing to clear.
     */
    private fun ItemEmptyCurrentBinding.updateClearIcons() {
        if (fromAddress.text.isEmpty()) {
            fromAddressLayout.endIconDrawable = null
        } else {
            fromAddressLayout.setEndIconDrawable(R.drawable.ic_clear)
        }

        if (toAddress.text.isEmpty()) {
            toAddressLayout.endIconDrawable = null
        } else {
            toAddressLayout.setEndIconDrawable(R.drawable.ic_clear)
        }
    }


    private fun ItemEmptyCurrentBinding.initListeners() {
        fromAddress.setOnTouchListener(this@EmptyCurrentItem::onFirstFieldTouch)
        toAddress.setOnTouchListener(this@EmptyCurrentItem::onSecondFieldTouch)
        fromAddressLayout.setEndIconOnClickListener(this@EmptyCurrentItem::onFirstClearClick)
        toAddressLayout.setEndIconOnClickListener(this@EmptyCurrentItem::onSecondClearClick)

        // With touch focus disabled, a tap never opens a keyboard. Text then changes only through
        // AddressListener.
        fromAddress.isFocusableInTouchMode = false
        toAddress.isFocusableInTouchMode = false

        fromAddress.clearFocus()
        toAddress.clearFocus()
        updateClearIcons()
    }

    private fun onFirstFieldTouch(view: View, event: MotionEvent): Boolean {
        // The field is reported only on ACTION_UP, so a tap fires once rather than on every down
        // or move. Returning false leaves the event for the view's own handling.
        if (MotionEvent.ACTION_UP == event.action) {
            clickListenerBlock.invoke(true, false)
        }

        return false
    }

    private fun onSecondFieldTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            clickListenerBlock.invoke(false, false)
        }

        return false
    }

    private fun onFirstClearClick(view: View) {
        clickListenerBlock.invoke(true, true)
    }


    private fun onSecondClearClick(view: View) {
        clickListenerBlock.invoke(false, true)
    }

    override fun initializeViewBinding(view: View): ItemEmptyCurrentBinding =
        ItemEmptyCurrentBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_empty_current

    interface AddressListener {
        fun setPickupAddress(address: String)
        fun setDropoffAddress(address: String)
    }
}
