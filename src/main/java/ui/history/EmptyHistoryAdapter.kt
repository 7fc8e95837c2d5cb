/*
 * Shows the single empty-history row of a list and picks its message from the SearchState given at
 * construction. bind casts the generic binding to ItemEmptyHistoryBinding, so the item only works
 * with views built from item_empty_history.
 */
package ui.history

import android.view.View
import androidx.viewbinding.ViewBinding
import app.book.account.SearchState
import app.book.account.SearchState.Failed
import app.book.account.SearchState.Idle
import app.book.account.SearchState.Loading
import app.photo.files.getContext2
import app.resources.R
import ru.belrolia.iwayapp.databinding.ItemEmptyHistoryBinding
import zm.ViewBindingItem

class EmptyHistoryAdapter(private val historyTripStatus: SearchState) : ViewBindingItem<ViewBinding>() {

    override val layoutId: Int get() = R.layout.item_empty_history

    override fun createBinding(view: View) = ItemEmptyHistoryBinding.bind(view)

    override fun bind(binding: ViewBinding, position: Int) = bindEmptyText(binding as ItemEmptyHistoryBinding, position)

    /**
     * Idle picks the all-trips text, Failed the completed text and Loading the canceled text. The
     * when has no else, so these three branches must cover every SearchState case.
     */
    fun bindEmptyText(viewBinding: ItemEmptyHistoryBinding, position: Int) = with(viewBinding) {
        textEmptyHistory.text = when (historyTripStatus) {
            Idle -> viewBinding.getContext2().getString(R.string.empty_history_text_all)
            Failed -> viewBinding.getContext2().getString(R.string.empty_history_text_completed)
            Loading -> viewBinding.getContext2().getString(R.string.empty_history_text_canceled)
        }
    }
}
