/*
 * Renders a list item that shows a loyalty card's miles in one of three states and passes taps on
 * the whole item to clickListener. The adapter inflates the layout from getLayoutId and binds it
 * through createViewBinding. bind casts the generic binding before handing it to bindBinding,
 * which applies the padding, picks the state and sets the click listener.
 */
package app.loyalty.selderex

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.adapter.ViewBindingItem
import app.photo.files.context
import app.photo.files.dpToPx
import ru.belrolia.iwayapp.R
import ru.belrolia.iwayapp.databinding.ItemSelderexWidgetBinding

/**
 * Padding values are in pixels; only the top one has a default, 16 dp converted to pixels.
 */
class SelderexMilesItem(
    private val cardLoyaltyNumber: String,
    private val miles: Float,
    private val paddingTop: Int = 16.dpToPx(),
    private val paddingBottom: Int = 0,
    private val paddingStart: Int = 0,
    private val paddingEnd: Int = 0,
    private val clickListener: () -> Unit
) : ViewBindingItem() {

    override fun getLayoutId(): Int {
        return R.layout.item_selderex_widget
    }

    override fun createViewBinding(view: View): ItemSelderexWidgetBinding {
        return ItemSelderexWidgetBinding.bind(view)
    }

    override fun bind(viewBinding: ViewBinding, position: Int) {
        bindBinding(viewBinding as ItemSelderexWidgetBinding, position)
    }

    fun bindBinding(viewBinding: ItemSelderexWidgetBinding, position: Int) {
        val rootLayout = viewBinding.rootView

        rootLayout.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

        // An empty card number shows only the no-card text. Otherwise the statistic block is
        // hidden first and shown again only when miles is non-zero.
        if (cardLoyaltyNumber.isEmpty()) {
            viewBinding.apply {
                noCardText.visibility = View.VISIBLE
                noMilesText.visibility = View.INVISIBLE
                cardStatisticContainer.visibility = View.INVISIBLE
            }
        } else {
            viewBinding.apply {
                noCardText.visibility = View.INVISIBLE
                cardStatisticContainer.visibility = View.INVISIBLE
                if (miles == 0f){
                    viewBinding.noMilesText.visibility = View.VISIBLE
                } else {
                    // Miles is truncated to Int for both the plural choice and the number shown,
                    // so 12.7 miles appears as 12.
                    viewBinding.countSelderexBonusesText.text = context.getString(R.string.count_miles_by_iway,
                        context.resources.getQuantityString(R.plurals.selderex_miles, miles.toInt(), miles.toInt()))
                    viewBinding.cardStatisticContainer.visibility = View.VISIBLE
                    viewBinding.noMilesText.visibility = View.INVISIBLE

                    // Narrow screens: hide the image and tighten the statistic margins
                    if (context.resources.displayMetrics.widthPixels <= 500) {
                        image.visibility = View.INVISIBLE
                        val params = cardStatisticContainer.layoutParams as ConstraintLayout.LayoutParams
                        params.marginStart = 4
                        params.marginEnd = 4
                        cardStatisticContainer.layoutParams = params
                    }
                }
            }
        }

        viewBinding.root.setOnClickListener(this::invokeClick)
    }

    private fun invokeClick(view: View) {
        clickListener.invoke()
    }
}
