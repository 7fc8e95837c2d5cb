package bookfind

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.photo.files.CallbackPropertyDelegate
import app.resources.LayoutIds
import app.resources.StringIds2
import app.ui.base.BaseViewModelFragment
import io.reactivex.subjects.PublishSubject
import ru.belrolia.iwayapp.databinding.FragmentAddressFindBookBinding
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.address.items.AdditionallyAddressItem
import viewbindingdelegate.CreateMethod
import viewbindingdelegate.viewBinding

/**
 * Address step of the booking form, the first child of BookFindFragment: start and finish
 * address, return ride switch and the car prices. openStrategy tells which address field the
 * step opens on.
 */
class BookFindAddressFragment : BaseViewModelFragment<BookFindViewModel>(
    BookFindViewModel::class, LayoutIds.fragment_address_find_book
) {
    private var openStrategy: BookFindFragment.Companion.OpenStrategy by CallbackPropertyDelegate(
        OpenStrategyProperty,
        OpenStrategyArgumentProperty
    )

    /**
     * The stop whose text was tapped, with the subject that gets the address chosen for it.
     */
    private var pendingStop: Pair<Int, PublishSubject<GoogleAddress>>? = null

    private val binding by viewBinding(FragmentAddressFindBookBinding::class.java, CreateMethod.BIND)

    override fun onViewModelReady() {
        viewModel.host = getString(StringIds2.trans_host)

        viewModel.returnRideEnabled.observe(viewLifecycleOwner) {
            if (binding.addReturnRideSwitch.isChecked != it) binding.addReturnRideSwitch.isChecked = it
        }
        viewModel.addAddressButtonVisible.observe(viewLifecycleOwner) {
            binding.buttonAddAddress.visibility = if (it) View.VISIBLE else View.GONE
        }
        // An empty text hides the error line.
        viewModel.mainRideDateError.observe(viewLifecycleOwner) {
            binding.mainCheckTimeError.text = it
            binding.mainCheckTimeError.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.returnRideDateError.observe(viewLifecycleOwner) {
            binding.returnCheckTimeError.text = it
            binding.returnCheckTimeError.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fromAddressLayout.addressEdit.doAfterTextChanged {
            viewModel.onAddressQueryChanged(it?.toString() ?: "", true, null)
        }
        binding.toAddressLayout.addressEdit.doAfterTextChanged {
            viewModel.onAddressQueryChanged(it?.toString() ?: "", false, null)
        }
        binding.addReturnRideSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setReturnRideEnabledState(isChecked)
        }

        when (openStrategy) {
            BookFindFragment.Companion.OpenStrategy.From -> binding.fromAddressLayout.addressEdit.requestFocus()
            BookFindFragment.Companion.OpenStrategy.To -> binding.toAddressLayout.addressEdit.requestFocus()
            BookFindFragment.Companion.OpenStrategy.Default -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * A chosen suggestion becomes the start point while the start field has focus, otherwise the
     * finish point; the field shows its main text. isInexactAddress is not used here.
     */
    fun clickForFindAddress(isInexactAddress: Boolean, item: GoogleAddress) {
        // A suggestion chosen after a stop's text was tapped replaces that stop.
        val stop = pendingStop
        if (stop != null) {
            pendingStop = null
            val stops = viewModel.additionalAddressList.value?.second.orEmpty().toMutableList()
            if (stop.first in stops.indices) {
                stops[stop.first] = item
                viewModel.setAdditionalAddresses(stops)
            }
            stop.second.onNext(item)
            stop.second.onComplete()
            return
        }
        // The point is set before the text, so the view model takes the text for the chosen
        // point and starts no new search.
        if (binding.fromAddressLayout.addressEdit.hasFocus()) {
            viewModel.setStartPoint(item)
            binding.fromAddressLayout.addressEdit.setText(item.mapToHindAddress(true).hintMainAddress)
        } else {
            viewModel.setFinishPoint(item)
            binding.toAddressLayout.addressEdit.setText(item.mapToHindAddress(false).hintMainAddress)
        }
    }

    fun removeAdditionallyAddress(item: GoogleAddress, position: Int) {
        val stops = viewModel.additionalAddressList.value?.second.orEmpty().toMutableList()
        if (position in stops.indices && stops[position] == item) {
            stops.removeAt(position)
        } else {
            stops.remove(item)
        }
        if (stops.isEmpty()) {
            viewModel.clearAdditionalAddresses()
        } else {
            viewModel.setAdditionalAddresses(stops)
        }
    }

    /**
     * The next chosen suggestion goes to this stop; the returned subject delivers it.
     */
    fun onTextClickFromAdditionallyItem(
        item: GoogleAddress,
        additionallyItem: AdditionallyAddressItem,
        position: Int
    ): PublishSubject<GoogleAddress> {
        val subject = PublishSubject.create<GoogleAddress>()
        pendingStop = position to subject
        return subject
    }

    fun scrollToCarPricePosition(scrollToCarConfirm: Int) {
        binding.carRecycler.smoothScrollToPosition(scrollToCarConfirm)
    }

    companion object {
        fun newInstance(strategy: BookFindFragment.Companion.OpenStrategy): BookFindAddressFragment {
            val fragment = BookFindAddressFragment()
            // Written to the arguments, so the strategy survives recreation.
            fragment.openStrategy = strategy
            return fragment
        }
    }
}
