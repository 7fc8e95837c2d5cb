package items

import android.view.View
import app.resources.LayoutIds
import app.resources.StringIds2
import ru.belrolia.iwayapp.databinding.ItemEmptySelderexBonusBinding

/** The row shown in place of the miles history while it has nothing in it. */
class EmptyAeroflotBonusItem : ViewBindingItem<ItemEmptySelderexBonusBinding>() {
    override fun bindView(viewBinding: ItemEmptySelderexBonusBinding, position: Int) {
        viewBinding.emptyBonusesText.setText(StringIds2.there_will_be_a_history_of_miles_charges)
    }

    override fun inflateBinding(view: View): ItemEmptySelderexBonusBinding =
        ItemEmptySelderexBonusBinding.bind(view)
    override fun getLayoutId(): Int = LayoutIds.item_empty_selderex_bonus
}
