package app.ui.items

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import app.banners.BannersAdWidget
import app.banners.BannersModel
import kotlinx.coroutines.Job
import app.resources.LayoutIds
import ru.belrolia.iwayapp.databinding.ItemBannersAdsBinding
import zm.ViewBindingItem

/**
 * Shows a list of banners in a Compose widget inside a view-binding layout, with a page indicator
 * that follows the widget's current page.
 */
class BannersItem(
    private val items: List<BannersModel>,
    private val onLinkClicked: (BannersModel) -> Unit
) : ViewBindingItem<ItemBannersAdsBinding>() {

    /**
     * Holding the list as Compose state lets setItems swap banners in place, since the widget
     * reads this same state object.
     */
    private var itemsState: MutableState<List<BannersModel>> = mutableStateOf(items)
    /**
     * The banners auto-scroll job, null until it starts. It is kept on the item, so it outlives each
     * setContent call.
     */
    private var selectedPage: MutableState<Job?> = mutableStateOf(null)

    override fun getLayoutRes(): Int = LayoutIds.item_banners_ads

    override fun createBinding(view: View): ItemBannersAdsBinding = ItemBannersAdsBinding.bind(view)

    override fun bindBinding(viewBinding: ItemBannersAdsBinding, position: Int) {
        with(viewBinding) {
            // The indicator appears only for two or more banners, so one banner hides it while
            // three shows it with count 3.
            pageIndicatorView.isVisible = itemsState.value.size > 1
            pageIndicatorView.count = itemsState.value.size

            // The state holders themselves are passed rather than their values, so the widget sees
            // later list changes and keeps the scroll job across binds.
            composeView.setContent {
                BannersAdWidget(
                    items = itemsState,
                    onPageChange = { selectPage(viewBinding, it) },
                    onItemClick = onLinkClicked,
                    scrollJobState = selectedPage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )
            }
        }
    }

    /**
     * Receives page indexes from the widget's onPageChange and mirrors them on the indicator.
     */
    private fun selectPage(viewBinding: ItemBannersAdsBinding, i: Int) {
        viewBinding.pageIndicatorView.setSelected(i)
    }

    fun setItems(items: List<BannersModel>) {
        itemsState.value = items
        // The indicator's visibility and count are set only in bindBinding, so the item is marked
        // changed after the list is replaced.
        notifyChanged()
    }
}
