/*
 * Shows a single section heading: the string resource given at construction is resolved through
 * the bound view's context and set as the title on every bind.
 */
package app.account.adapter

import android.view.View
import app.common.ViewBindingItem
import app.photo.files.context
import app.resources.LayoutIds
import ru.belrolia.iwayapp.databinding.ItemTitleBinding

class TitleItem(private val titleRes: Int) : ViewBindingItem<ItemTitleBinding>() {
    override fun getLayoutRes(): Int {
        return LayoutIds.item_title
    }

    override fun inflateBinding(view: View): ItemTitleBinding {
        val binding = ItemTitleBinding.bind(view)
        return binding
    }

    override fun bindViewHolder(viewBinding: ItemTitleBinding, position: Int) {
        viewBinding.title.text =
            viewBinding.context.getString(this.titleRes)
    }
}
