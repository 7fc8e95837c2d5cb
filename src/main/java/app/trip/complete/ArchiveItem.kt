/*
 * Shows a footer whose root and embedded Compose widget both run the same clickBlock. The widget
 * displays trip, city and country counts taken from the given TripStatistic.
 */
package app.trip.complete

import android.view.View
import app.passengers.RidesStatisticWidget
import app.passengers.TripCounts
import ru.belrolia.iwayapp.databinding.ItemFooterArchiveItemBinding
import ru.belrolia.iwayapp.domain.model.TripStatistic
import app.resources.LayoutIds
import zm.a_2

class ArchiveItem(
    private val tripStatistic: TripStatistic,
    private val clickBlock: () -> Unit
) : a_2<ItemFooterArchiveItemBinding>() {

    override fun w(viewBinding: ItemFooterArchiveItemBinding, position: Int) {
        // Both this listener and the widget get clickBlock, so a tap on either area runs the same
        // action.
        viewBinding.root.setOnClickListener {
            clickBlock()
        }

        // setContent swaps the composition each time w runs, so a rebound row shows the current
        // statistic.
        viewBinding.composeView.setContent {
            // Missing or negative counts are shown as zero
            RidesStatisticWidget(
                TripCounts(
                    tripStatistic.trips?.takeIf { it >= 0 } ?: 0,
                    tripStatistic.cities?.takeIf { it >= 0 } ?: 0,
                    tripStatistic.countries?.takeIf { it >= 0 } ?: 0
                ),
                clickBlock
            )
        }
    }

    override fun A(view: View) = ItemFooterArchiveItemBinding.bind(view)

    override fun h(): Int = LayoutIds.item_footer_archive_item
}
