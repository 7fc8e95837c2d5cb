/*
 * Shows a header row with a title from a resource id and optional top or bottom padding overrides.
 * Equality depends only on the title, and the q override matches by layout id.
 */
package app.trip.complete

import android.view.View
import app.resources.LayoutIds
import ru.belrolia.iwayapp.databinding.ItemHeaderTranferListBinding
import xm.h_2
import zm.a_2

class HeaderItem(
    private val titleRes: Int,
    private val topPadding: Int? = null,
    private val bottomPadding: Int? = null
) : a_2<ItemHeaderTranferListBinding>() {

    override fun A(view: View) = ItemHeaderTranferListBinding.bind(view)

    override fun w(viewBinding: ItemHeaderTranferListBinding, position: Int) {
        viewBinding.textView.apply {
            setText(titleRes)

            // Top is set first, so the bottom step below reads the updated paddingTop and keeps
            // it, and both overrides survive. A null leaves the layout's own padding.
            topPadding?.let {
                setPadding(paddingLeft, it, paddingRight, paddingBottom)
            }

            bottomPadding?.let {
                setPadding(paddingLeft, paddingTop, paddingRight, it)
            }
        }
    }

    override fun h(): Int = LayoutIds.item_header_tranfer_list

    override fun q(other: h_2): Boolean {
        // Only the layout id is compared, so any two headers match here whatever their titles.
        return h() == other.h()
    }

    /**
     * Padding is left out, so headers that differ only in padding count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HeaderItem

        if (titleRes != other.titleRes) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses titleRes alone, which keeps hashCode consistent with equals.
        return titleRes
    }
}
