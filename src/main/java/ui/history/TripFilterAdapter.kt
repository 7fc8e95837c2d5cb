/*
 * Draws a three-chip trip filter row and reports the user's choice as a SearchState through
 * filterTripListener. bindFilter wires the chip clicks, which record the choice in selectedStatus.
 * It then re-checks the remembered chip, and only after that attaches the group listener that
 * forwards checked changes to onChipChanged. Because selectedStatus lives in the item, rebinding
 * the same instance restores the last clicked chip.
 */
package ui.history

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.chip.ChipGroup
import app.book.account.SearchState
import app.book.account.SearchState.Failed
import app.book.account.SearchState.Idle
import app.book.account.SearchState.Loading
import app.resources.R
import ru.belrolia.iwayapp.databinding.ItemHitoryTripFilterBinding
import zm.ViewBindingItem

class TripFilterAdapter(
    selectedFilterStatus: SearchState,
    private val filterTripListener: (SearchState) -> Unit
) : ViewBindingItem<ViewBinding>() {

    override val layoutId: Int get() = R.layout.item_hitory_trip_filter

    override fun createBinding(view: View) = ItemHitoryTripFilterBinding.bind(view)

    override fun bind(binding: ViewBinding, position: Int) = bindFilter(binding as ItemHitoryTripFilterBinding, position)

    /**
     * Starts from the constructor value and changes only in the chip click handlers, so it
     * survives rebinds of this item but not the creation of a new item.
     */
    private var selectedStatus: SearchState = selectedFilterStatus

    fun bindFilter(viewBinding: ItemHitoryTripFilterBinding, position: Int) {
        with(viewBinding) {
            // Clearing the group listener first stops the isChecked restore below from calling
            // filterTripListener on every bind.
            viewBinding.chipGroup.setOnCheckedChangeListener(null)

            viewBinding.allTripChip.setOnClickListener {
                onAllChipClicked(viewBinding, it)
            }
            viewBinding.completedTripChip.setOnClickListener {
                onCompletedChipClicked(viewBinding, it)
            }
            viewBinding.cancelledTripChip.setOnClickListener {
                onCancelledChipClicked(viewBinding, it)
            }

            // Restores the remembered filter before the group listener is attached.
            when (selectedStatus) {
                Idle -> viewBinding.allTripChip.isChecked = true

                Failed -> viewBinding.completedTripChip.isChecked = true

                Loading -> viewBinding.cancelledTripChip.isChecked = true

            }

            viewBinding.chipGroup.setOnCheckedChangeListener { group, checkedId ->
                onChipChanged(group, checkedId)
            }
        }
    }

    private fun onChipChanged(group: ChipGroup, checkedId: Int) {
        // Maps chip ids back to states: allTripChip to Idle, completedTripChip to Failed and
        // cancelledTripChip to Loading. Any other id calls nothing.
        when (checkedId) {
            R.id.allTripChip -> filterTripListener(Idle)

            R.id.completedTripChip -> filterTripListener(Failed)

            R.id.cancelledTripChip -> filterTripListener(Loading)
        }
    }

    private fun onAllChipClicked(
        binding: ItemHitoryTripFilterBinding,
        view: View
    ) {
        // Forcing the clicked chip checked keeps one choice set, and selectedStatus records it for
        // the next bind. The other two click handlers follow the same pattern.
        binding.allTripChip.isChecked = true
        selectedStatus = Idle
    }

    private fun onCompletedChipClicked(
        binding: ItemHitoryTripFilterBinding,
        view: View
    ) {
        binding.completedTripChip.isChecked = true
        selectedStatus = Failed
    }

    private fun onCancelledChipClicked(
        binding: ItemHitoryTripFilterBinding,
        view: View
    ) {
        binding.cancelledTripChip.isChecked = true
        selectedStatus = Loading
    }
}
