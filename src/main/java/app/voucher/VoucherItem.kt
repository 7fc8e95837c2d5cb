/*
 * One voucher row: the view from the item_voucher layout is bound to ItemVoucherBinding, the name
 * is shown as text, and tapping that text calls onClick with the stored URL.
 */
package app.voucher

import android.view.View

import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.ItemVoucherBinding

import zm.a_2

class VoucherItem(private val name: String, private val url: String) : a_2<ItemVoucherBinding>() {

    /**
     * No-op until VoucherBottomSheet assigns a lambda that forwards to its onUrlClick.
     */
    var onClick: ((String) -> Unit) = {}

    override fun A(view: View): ItemVoucherBinding {
        return ItemVoucherBinding.bind(view)
    }

    override fun h(): Int = R.layout.item_voucher

    override fun w(viewBinding: ItemVoucherBinding, position: Int) {
        viewBinding.textView.text = name
        viewBinding.textView.setOnClickListener {
            onClick(url)
        }
    }

}
