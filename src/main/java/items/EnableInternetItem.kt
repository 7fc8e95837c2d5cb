package items

import android.view.View
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds2
import ru.belrolia.iwayapp.databinding.ItemEnableInternetBinding

/** The row that asks to turn the internet on when the miles cannot be loaded offline. */
class EnableInternetItem : ViewBindingItem<ItemEnableInternetBinding>() {
    override fun bindView(viewBinding: ItemEnableInternetBinding, position: Int) {
        viewBinding.logo.setImageResource(DrawableIds.ic_no_internet_component)
        viewBinding.text.setText(StringIds2.enable_internet_message)
    }

    override fun inflateBinding(view: View): ItemEnableInternetBinding =
        ItemEnableInternetBinding.bind(view)
    override fun getLayoutId(): Int = LayoutIds.item_enable_internet
}
