package items

import android.view.View
import app.resources.LayoutIds
import app.resources.StringIds
import ru.belrolia.iwayapp.databinding.ItemStatisticSelderexBonusBinding

/**
 * One row of the miles history: the ride's route and the miles it earned, truncated to whole
 * miles.
 */
class AeroflotStatisticItem(
    private val route: String,
    private val points: Float
) : ViewBindingItem<ItemStatisticSelderexBonusBinding>() {
    override fun bindView(viewBinding: ItemStatisticSelderexBonusBinding, position: Int) {
        viewBinding.title.text = route
        viewBinding.countBonus.text = viewBinding.root.resources
            .getQuantityString(StringIds.selderex_miles_count, points.toInt(), points.toInt())
    }

    override fun inflateBinding(view: View): ItemStatisticSelderexBonusBinding =
        ItemStatisticSelderexBonusBinding.bind(view)
    override fun getLayoutId(): Int = LayoutIds.item_statistic_selderex_bonus
}
