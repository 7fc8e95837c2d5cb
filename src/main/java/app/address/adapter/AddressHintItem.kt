/*
 * Shows one address suggestion as a list row with an icon chosen by isFirst and up to two text
 * lines, and passes isFirst with the address to clickListener when the row is tapped.
 */
package app.address.adapter

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import listitems.ViewBindingItem
import ru.belrolia.iwayapp.databinding.ItemHintAddresBinding
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress

internal class AddressHintItem(
    private var address: GoogleAddress,
    private val isFirst: Boolean,
    private val clickListener: (Boolean, GoogleAddress) -> Unit
) : ViewBindingItem<ItemHintAddresBinding>() {

    override fun bindItem(viewBinding: ItemHintAddresBinding, position: Int) {
        viewBinding.root.setOnClickListener { view ->
            onRootClick(viewBinding, view)
        }
        viewBinding.hintAddressIV.setImageResource(
            address.getHintIcon(isFirst)
        )
        // Both lines are hidden first and each is shown only when its text is non-null, so a null
        // mainAddress or secondAddress leaves that line gone.
        viewBinding.hintMainAddressTV.isGone = true
        viewBinding.hintSecondAddressTV.isGone = true
        address.mainAddress?.let {
            viewBinding.hintMainAddressTV.isVisible = true
            viewBinding.hintMainAddressTV.text = it
        }

        address.secondAddress?.let {
            viewBinding.hintSecondAddressTV.isVisible = true
            viewBinding.hintSecondAddressTV.text = it
        }
    }

    private fun onRootClick(viewBinding: ItemHintAddresBinding, view: View) {
        viewBinding.root?.let {
            // Sends isFirst as given at construction, not the bound position.
            clickListener.invoke(isFirst,address)
        }
    }

    override fun getLayoutRes(): Int {
        return handle.R.layout.item_hint_addres
    }

    override fun createBinding(view: View): ItemHintAddresBinding {
        return ItemHintAddresBinding.bind(view)
    }

}
