/*
 * Shows the list item for when there are no upcoming bookings: a description whose first sentence
 * is tinted grey and whose second is a tappable link. A tap runs whatever action was last passed
 * to setOnClickAction, or a no-op if none was set. In diffing every instance counts as the same
 * item and as equal, so the row is not rebound when one instance replaces another.
 */
package app.bookings.items

import android.text.method.LinkMovementMethod
import android.view.View
import app.photo.files.getColorCompat
import app.photo.files.getContext2
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringIds2
import app.span.SpannableBuilder
import app.span.Spans
import ru.belrolia.iwayapp.databinding.ItemEmptyOrderBinding
import xm.DiffItem
import zm.ViewBindingItem

class EmptyOrderItem(private val myBookings: List<*>) : ViewBindingItem<ItemEmptyOrderBinding>() {

    override val layoutId: Int
        get() = LayoutIds.item_empty_order

    override fun createBinding(view: View): ItemEmptyOrderBinding {
        return ItemEmptyOrderBinding.bind(view)
    }

    override fun bindViewHolder(viewBinding: ItemEmptyOrderBinding, position: Int) {
        viewBinding.bindEmpty()
    }

    private fun ItemEmptyOrderBinding.bindEmpty() = with(noUpcomingDescription) {
        // Needed for the clickable span to receive taps; without it the link text shows but does
        // nothing.
        movementMethod = LinkMovementMethod.getInstance()
        fun onItemClick(view: View) {
            // Reads onClickAction at tap time, so an action set after binding still takes effect.
            onClickAction.invoke()
        }

        val text1 = this@bindEmpty.getContext2().getString(StringIds2.book_change_no_upcoming_rider_description1)
        val text2 = this@bindEmpty.getContext2().getString(StringIds2.book_change_no_upcoming_rider_description2)
        val partSpannable =
            SpannableBuilder()
                .appendSpans(text1,
                    Spans.foreground(this@bindEmpty.getContext2().getColorCompat(ColorRes.grey99051F1C))
                )
                .append(" ")
                .appendSpans(text2,
                    Spans.clickable {
                        onItemClick(it)
                    }
                )
        setText(partSpannable)
    }

    private var onClickAction: () -> Unit = ::noAction

    fun setOnClickAction(action: () -> Unit) {
        onClickAction = action
    }

    private fun noAction() { }

    /**
     * Any two instances match here, because they share one layoutId.
     */
    override fun isSameItem(other: DiffItem): Boolean = layoutId == other.layoutId

    /**
     * Equality ignores myBookings, so every instance equals every other, and hashCode agrees by
     * using only the class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
