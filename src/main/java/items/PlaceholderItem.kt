package items

import android.view.View
import app.resources.LayoutIds
import app.resources.StringIds2
import ru.belrolia.iwayapp.databinding.ItemErrorOnServerBinding

/** The row shown in place of the miles list when the server fails to send them. */
class PlaceholderItem : ViewBindingItem<ItemErrorOnServerBinding>() {
    override fun bindView(viewBinding: ItemErrorOnServerBinding, position: Int) {
        viewBinding.text.setText(StringIds2.loyalty_server_error_message)
    }

    override fun inflateBinding(view: View): ItemErrorOnServerBinding =
        ItemErrorOnServerBinding.bind(view)
    override fun getLayoutId(): Int = LayoutIds.item_error_on_server
}
