/*
 * List row shown in place of a cost center, reusing the cost center row layout and binding but
 * showing a fixed empty-state title in the gunsmoke color.
 */
package costcenter

import adapter.ViewBindingItem
import android.view.View
import app.photo.files.getColor
import app.photo.files.context
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.ItemCostCenterBinding

class CostCenterEmptyItem : ViewBindingItem<ItemCostCenterBinding>() {

    override fun getLayoutId(): Int = R.layout.item_cost_center

    override fun bindViewBinding(viewBinding: ItemCostCenterBinding, position: Int) {
        viewBinding.apply {
            // Unlike the title row, this one leaves the image visibility as the layout sets it.
            title.text = context.getString(R.string.item_title_empty)
            title.setTextColor(getColor(context, R.color.gunsmoke))

        }
    }

    override fun createViewBinding(view: View) = ItemCostCenterBinding.bind(view)
}
