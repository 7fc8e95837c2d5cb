package items

import android.view.View
import app.resources.LayoutIds
import app.resources.StringIds2
import ru.belrolia.iwayapp.databinding.ItemChangeCardInfoBinding

/** The header row shown above the list while the card number is being changed. */
class ChangeCardInfoItem : ViewBindingItem<ItemChangeCardInfoBinding>() {
    override fun bindView(viewBinding: ItemChangeCardInfoBinding, position: Int) {
        viewBinding.text.setText(StringIds2.change_card_info)
    }

    override fun inflateBinding(view: View): ItemChangeCardInfoBinding =
        ItemChangeCardInfoBinding.bind(view)
    override fun getLayoutId(): Int = LayoutIds.item_change_card_info
}
