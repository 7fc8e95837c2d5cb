package items

import android.view.View
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StringIds2
import ru.belrolia.iwayapp.databinding.ItemAllCountSelderexBonusBinding

/**
 * The miles balance row at the top of the loyalty card list. Miles are shown truncated to whole
 * miles.
 */
class AeroflotMilesItem(
    private val miles: Float
) : ViewBindingItem<ItemAllCountSelderexBonusBinding>() {
    override fun bindView(viewBinding: ItemAllCountSelderexBonusBinding, position: Int) {
        val resources = viewBinding.root.resources
        viewBinding.title.text = resources.getString(StringIds2.miles_of_rides)
        viewBinding.countMiles.text =
            resources.getQuantityString(StringIds.selderex_miles, miles.toInt(), miles.toInt())
    }

    override fun inflateBinding(view: View): ItemAllCountSelderexBonusBinding =
        ItemAllCountSelderexBonusBinding.bind(view)
    override fun getLayoutId(): Int = LayoutIds.item_all_count_selderex_bonus
}
