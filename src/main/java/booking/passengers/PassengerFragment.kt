/*
 * Runs the passenger step of booking, with counters for adults, children, infant seats, seats and
 * boosters, a row for the user themselves and a list of other passengers. Taps on the screen go to
 * the view model as calls. The view model's live data comes back through observers, which set each
 * button's enabled flag and matching drawable, plus the visibility and text of the views.
 * onViewCreated builds one reusable dialog and binds the listeners, and onViewModelReady registers
 * the observers. showReduceDialog fills in and shows that dialog, and onDestroyView dismisses it
 * and drops it. Two adapters are chained in one list: primaryAdapter holds the self row and
 * secondaryAdapter holds the listed passengers.
 */
package booking.passengers

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.xwray.groupie.Group
import dm.clicks
import app.ui.base.BaseViewModelFragment
import fn.BindingInflater
import fn.viewBinding
import no.addTo
import no.subscribeBy
import app.photo.files.PlaybackErrorViews
import app.photo.files.capitalizeFirst
import app.photo.files.createDialog
import app.photo.files.currentLanguage
import app.photo.files.formatAmount
import app.photo.files.throttleClicks
import ru.belrolia.iwayapp.databinding.FragmentPassengerBinding
import ru.belrolia.iwayapp.domain.model.book.book.Passenger
import list.DataObserver
import booking.passenger.PassengerDialogFragment
import ui.passenger.NotYourselfPassengerItem
import ui.passenger.SelectPassengerItem
import ui.passenger.SelfInvalidPassengerItem
import ui.passenger.SelfValidPassengerItem
import app.resources.ColorRes
import app.resources.DimenRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds2
import xm.d_2
import app.prefs.AppPreferences
import y3.b_2

class PassengerFragment : BaseViewModelFragment<SelectPassengersViewModel>(
    SelectPassengersViewModel::class, LayoutIds.fragment_passenger
) {
    /**
     * View binding on the layout given to the base constructor, bound rather than inflated, since
     * the base class supplies the view.
     */
    private val binding by viewBinding(FragmentPassengerBinding::class.java, BindingInflater.BIND)

    /**
     * Receives only the self row chosen by the self-passenger observer; the passenger list
     * observer also looks here for a NotYourselfPassengerItem.
     */
    private val primaryAdapter = d_2()
    /**
     * Holds one SelectPassengerItem per listed passenger; the self-passenger observer reads its
     * o() to decide whether to show the "not yourself" row.
     */
    private val secondaryAdapter = d_2()

    private var pauseDialog: AlertDialog? = null
    /**
     * Created once per view in onViewCreated, reused by every showReduceDialog call and set to
     * null in onDestroyView.
     */
    private var dialog: AlertDialog? = null
    /**
     * Filled by the setViews callback of createDialog; while it is null, showReduceDialog returns
     * without showing anything.
     */
    private var dialogViews: PlaybackErrorViews? = null

    /**
     * Dismisses the dialog before dropping it, so an open dialog does not outlive its view; a
     * recreated view gets a fresh dialog from onViewCreated.
     */
    override fun onDestroyView() {
        dialog?.dismiss()

        dialog = null
        dialogViews = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        pauseDialog?.dismiss()
    }

    /**
     * Used for LimitReached and disables only the adult add button, leaving the child buttons and
     * every remove button unchanged.
     */
    private fun disableAddPrimary() {
        binding.addCircleImageAdults.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_add_circle_disable))
        binding.addCircleImageAdults.isEnabled = false
    }

    /**
     * Used for ChildrenLimitReached and disables the add buttons of the adult row and both child
     * rows; the remove buttons stay as they were.
     */
    private fun disableAllAddButtons() {
        binding.addCircleImageAdults.isEnabled = false
        binding.addCircleImageChildren.isEnabled = false
        binding.addCircleImageChild.isEnabled = false

        binding.addCircleImageAdults.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_add_circle_disable))
        binding.addCircleImageChildren.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_add_circle_disable))
        binding.addCircleImageChild.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_add_circle_disable))
    }

    /**
     * Used for MinimumReached; it enables the adult add button while the remove button is turned
     * off in the same branch.
     */
    private fun enableAddPrimaryButton() {
        binding.addCircleImageAdults.isEnabled = true

        binding.addCircleImageAdults.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_add_circle_enable))
    }

    /**
     * Used for ChildrenPresent and enables the add buttons of both child layouts, since either one
     * may be on screen.
     */
    private fun enableChildAddButtons() {
        binding.addCircleImageChild.isEnabled = true

        binding.addCircleImageChild.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_add_circle_enable))

        binding.addCircleImageChildren.isEnabled = true

        binding.addCircleImageChildren.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_add_circle_enable))
    }

    /**
     * Used for CountChanged and does the same as enableAddPrimaryButton: enables the adult add
     * button with the enabled icon.
     */
    private fun enableFirstAddButton() {
        binding.addCircleImageAdults.isEnabled = true
        binding.addCircleImageAdults.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_add_circle_enable))
    }

    /**
     * Used for ChildrenEmpty and enables both child add buttons, while that branch disables both
     * child remove buttons.
     */
    private fun enableInfantAddButtons() {
        binding.addCircleImageChild.isEnabled = true
        binding.addCircleImageChild.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_add_circle_enable))

        binding.addCircleImageChildren.isEnabled = true
        binding.addCircleImageChildren.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_add_circle_enable))
    }

    /**
     * Switches between two layouts of the same children count. With isShow true, childrenCard is
     * shown and the single child row is hidden; with false it is the other way round. Both
     * layouts' add and remove buttons call addChild/removeChild, so either one edits the same
     * value.
     */
    private fun setSeatRowsVisible(isShow: Boolean) {
        binding.titleTextChild.visibility = if (!isShow) VISIBLE else GONE
        binding.removeCircleCardChild.visibility = if (!isShow) VISIBLE else GONE

        binding.countTextChild.visibility = if (!isShow) VISIBLE else GONE
        binding.addCircleCardChild.visibility = if (!isShow) VISIBLE else GONE

        binding.childrenCard.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * Called from getRemoveLive. It refills the shared dialog and wires its buttons. Every way of
     * closing it (confirm, cancel, or a tap outside or back, since the dialog is cancelable) ends
     * in the dismiss listener, so refreshBookState runs each time the dialog closes.
     */
    private fun showReduceDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        // Returns without showing anything when createDialog never supplied the views, or after
        // onDestroyView has cleared them.
        val vs = dialogViews ?: return

        // Forces all four parts visible whatever state they were left in before.
        vs.title().visibility = VISIBLE
        vs.message().visibility = VISIBLE
        vs.cancelButton().visibility = VISIBLE
        vs.confirmButton().visibility = VISIBLE

        vs.title().text = getString(StringIds2.reduce_number_of_children)
        vs.message().text = getString(StringIds2.seat_type_must_be_reselected)

        vs.confirmButton().text = getString(StringIds2.yes).capitalizeFirst()
        vs.cancelButton().text = getString(StringIds2.cancellation)

        vs.cancelButton().setTextColor(requireContext().getColor(ColorRes.jade))

        // Confirm runs onReduceConfirmed first, so updatePrice is asked only after the reduction,
        // then closes the dialog, which triggers refreshBookState. The subscription joins
        // disposables, which the base class holds.
        vs.confirmButton().clicks()
            .throttleClicks()
            .subscribeBy(onNext = {
                viewModel.onReduceConfirmed()
                viewModel.updatePrice(getString(StringIds2.trans_host))
                dialog?.dismiss()
            })
            .addTo(disposables)

        vs.cancelButton().clicks()
            .throttleClicks()
            .subscribeBy(onNext = { dialog?.dismiss() })
            .addTo(disposables)


        // The listener is set on each call, just before the dialog is shown.
        dialog?.setOnDismissListener {
            viewModel.refreshBookState()
        }


        dialog?.show()
    }

    /**
     * Each adult or child counter tap calls beforeCountChange before the add or remove, while the
     * infant seat, seat and booster taps skip it and instead follow the change with updatePrice,
     * passing the trans_host string.
     */
    private fun bindListeners() {
        binding.addCircleImageAdults.setOnClickListener {
            viewModel.beforeCountChange()
            viewModel.addAdult()
        }
        binding.removeCircleImageAdults.setOnClickListener {
            viewModel.beforeCountChange()
            viewModel.removeAdult()
        }
        binding.addCircleImageChildren.setOnClickListener {
            viewModel.beforeCountChange()
            viewModel.addChild()
        }
        binding.removeCircleImageChildren.setOnClickListener {
            viewModel.beforeCountChange()
            viewModel.removeChild()
        }
        binding.addCircleImageChild.setOnClickListener {
            viewModel.beforeCountChange()
            viewModel.addChild()
        }
        binding.removeCircleImageChild.setOnClickListener {
            viewModel.beforeCountChange()
            viewModel.removeChild()
        }
        binding.removeCircleImageInfantSeat.setOnClickListener {
            viewModel.removeInfantSeat()
            viewModel.updatePrice(getString(StringIds2.trans_host))
        }
        binding.addCircleImageInfantSeat.setOnClickListener {
            viewModel.addInfantSeat()
            viewModel.updatePrice(getString(StringIds2.trans_host))
        }
        binding.removeCircleImageSeat.setOnClickListener {
            viewModel.removeSeat()
            viewModel.updatePrice(getString(StringIds2.trans_host))
        }
        binding.addCircleImageSeat.setOnClickListener {
            viewModel.addSeat()
            viewModel.updatePrice(getString(StringIds2.trans_host))
        }
        binding.removeCircleImageBooster.setOnClickListener {
            viewModel.removeBooster()
            viewModel.updatePrice(getString(StringIds2.trans_host))
        }
        binding.addCircleImageBooster.setOnClickListener {
            viewModel.addBooster()
            viewModel.updatePrice(getString(StringIds2.trans_host))
        }

        // ConcatAdapter lists primaryAdapter's items before secondaryAdapter's, so the self row
        // sits above the other passengers.
        binding.passengerRecycler.layoutManager = LinearLayoutManager(context)
        binding.passengerRecycler.adapter = ConcatAdapter(primaryAdapter, secondaryAdapter)

        // A transparent divider 8 dimen units thick works only as spacing between rows, and none
        // is added after the last row.
        val decoration = MaterialDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
        decoration.setDividerThicknessResource(requireContext(), DimenRes.dimen8)
        decoration.setDividerColorResource(requireContext(), android.R.color.transparent)
        decoration.setLastItemDecorated(false)
        binding.passengerRecycler.addItemDecoration(decoration)

        // A checked switch means "another person", so the view model receives the inverse as its
        // self flag. When getSelfSwitchLive sets isChecked to a new value, this listener fires
        // too.
        binding.anotherPersonSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.beforeCountChange()
            viewModel.onSelfSwitchChanged(!isChecked)
        }
        binding.buttonAddPassenger.setOnClickListener {
            viewModel.beforeCountChange()
            // The editor is opened with -1 from this button, -2 from either self row and -3 from
            // the "not yourself" row.
            viewModel.openPassengerEditor(-1)
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so the updates stop when the view is destroyed, even
     * if the fragment lives on.
     */
    override fun onViewModelReady() {
        viewModel.getTypeLive().observe(viewLifecycleOwner) {
            // Maps each count event to button states. For example, MinimumReached disables adult
            // remove and enables adult add, and LimitReached disables only adult add; CountChanged
            // enables both adult buttons.
            when (it) {
                is SelectPassengersViewModel.PassengersEvent.CountChanged -> {
                    binding.removeCircleImageAdults.isEnabled = true

                    binding.removeCircleImageAdults.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_remove_circle_enable))

                    enableFirstAddButton()
                }

                is SelectPassengersViewModel.PassengersEvent.ChildrenEmpty -> {
                    // ChildrenEmpty disables the remove buttons of both child layouts and
                    // re-enables their add buttons.
                    binding.removeCircleImageChild.isEnabled = false

                    binding.removeCircleImageChild.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_remove_circle_disable))

                    binding.removeCircleImageChildren.isEnabled = false

                    binding.removeCircleImageChildren.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_remove_circle_disable))

                    enableInfantAddButtons()
                }

                is SelectPassengersViewModel.PassengersEvent.ChildrenPresent -> {
                    // Only removeCircleImageChild is enabled here; the children card's remove
                    // button follows getRemoveChildEnabledLive instead.
                    binding.removeCircleImageChild.isEnabled = true

                    binding.removeCircleImageChild.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_remove_circle_enable))

                    enableChildAddButtons()
                }

                is SelectPassengersViewModel.PassengersEvent.MinimumReached -> {
                    binding.removeCircleImageAdults.isEnabled = false

                    binding.removeCircleImageAdults.setImageDrawable(b_2.e(requireContext(), DrawableIds.ic_remove_circle_disable))

                    enableAddPrimaryButton()
                }

                is SelectPassengersViewModel.PassengersEvent.LimitReached -> {
                    disableAddPrimary()
                }

                is SelectPassengersViewModel.PassengersEvent.ChildrenLimitReached -> {
                    disableAllAddButtons()
                }
            }
        }

        // The adult count arrives as a number and is shown as its decimal text.
        viewModel.getCountEventsLive().observe(viewLifecycleOwner) {
            binding.countTextAdults.text = it.toString()
        }

        viewModel.getSelfSwitchLive().observe(viewLifecycleOwner) {
            binding.anotherPersonSwitch.isChecked = it
        }

        // The list observer comes first, so that the self row's observer sees the listed passengers.
        viewModel.getPassengerListLive().observe(viewLifecycleOwner, object : DataObserver<List<Passenger>>() {
            // Rebuilds one item for every passenger on each change. The remove action first passes
            // the tapped group to secondaryAdapter.l0, then tells the view model through
            // removePassenger2, casting the group and the passenger back to their types.
            override fun onDataChanged(data: List<Passenger>) {
                val items = data.map {
                    SelectPassengerItem(
                        passenger = it,
                        phoneOnly = viewModel.isCorporateUser2(),
                        changeClick = { selected -> viewModel.onPassengerSelected(selected) },
                        removeClick = { selected, group ->
                            secondaryAdapter.l0(group as Group)
                            viewModel.removePassenger2(selected as Passenger)
                        })
                }

                // Scans primaryAdapter, with o() as the bound, for the first
                // NotYourselfPassengerItem and hands its index to n0, stopping at that first
                // match.
                for (i in 0 until primaryAdapter.o()) {
                    if (primaryAdapter.Z(i) is NotYourselfPassengerItem) {
                        primaryAdapter.n0(i)

                        break
                    }
                }

                // secondaryAdapter gets V() and then the whole rebuilt items list, rather than
                // changes to single rows.
                secondaryAdapter.V()
                secondaryAdapter.U(items)
            }
        })

        // Picks the self row. A null passenger with no listed passengers gives the "not yourself"
        // row. A valid passenger gives the valid row and an invalid one the invalid row. A null
        // passenger while others are listed adds nothing after V().
        viewModel.getSelfPassengerLive().observe(viewLifecycleOwner) { passenger ->
            primaryAdapter.V()

            val item = if (passenger == null && secondaryAdapter.o() == 0) {
                NotYourselfPassengerItem(viewModel.isCorporateUser2()) {
                    viewModel.openPassengerEditor(-3)
                }
            } else if (passenger != null && passenger.isValid()) {
                SelfValidPassengerItem(passenger, viewModel.isCorporateUser2()) {
                    viewModel.openPassengerEditor(-2)
                }
            } else if (passenger != null && !passenger.isValid()) {
                SelfInvalidPassengerItem(
                    passenger,
                    { viewModel.openPassengerEditor(-2) },
                    { viewModel.onInvalidPassengerAction(it) })
            } else {
                null
            }

            if (item != null) {
                primaryAdapter.T(item)
            }
        }

        // With true, the add-passenger button is shown and the bottom padding is 0; with false,
        // the button is gone and the layout keeps a dimen16 bottom padding in pixels.
        viewModel.getSelfOrderLive().observe(viewLifecycleOwner) {
            binding.buttonAddPassenger.visibility = if (it) VISIBLE else GONE

            binding.passengerLayout.setPadding(
                binding.passengerLayout.paddingLeft,
                binding.passengerLayout.paddingTop,
                binding.passengerLayout.paddingRight,
                if (!it) resources.getDimensionPixelSize(DimenRes.dimen16) else 0
            )
        }

        // Sets the adult remove button's flag and icon straight from the view model, besides the
        // changes made by the count events.
        viewModel.getRemoveAdultEnabledLive().observe(viewLifecycleOwner) {
            binding.removeCircleImageAdults.isEnabled = it
            binding.removeCircleImageAdults.setImageDrawable(
                b_2.e(
                    requireContext(),
                    if (it) DrawableIds.ic_remove_circle_enable else DrawableIds.ic_remove_circle_disable
                )
            )
        }

        // One flag drives the remove buttons of both child layouts, so they never differ.
        viewModel.getRemoveChildEnabledLive().observe(viewLifecycleOwner) {
            binding.removeCircleImageChildren.isEnabled = it
            binding.removeCircleImageChildren.setImageDrawable(
                b_2.e(
                    requireContext(),
                    if (it) DrawableIds.ic_remove_circle_enable else DrawableIds.ic_remove_circle_disable
                )
            )

            binding.removeCircleImageChild.isEnabled = it
            binding.removeCircleImageChild.setImageDrawable(
                b_2.e(
                    requireContext(),
                    if (it) DrawableIds.ic_remove_circle_enable else DrawableIds.ic_remove_circle_disable
                )
            )
        }

        // The pair's two values are passed in order to PassengerDialogFragment.newInstance. The
        // dialog goes through childFragmentManager with no tag and is skipped while the activity
        // is finishing.
        viewModel.getShowPassengerDialogLive().observe(viewLifecycleOwner, object : DataObserver<Pair<String, Int>>() {
            override fun onDataChanged(data: Pair<String, Int>) {
                val dialogFragment = PassengerDialogFragment.newInstance(data.first, data.second)

                if (!requireActivity().isFinishing) {
                    dialogFragment.show(childFragmentManager, null)
                }
            }
        })

        // The boolean goes straight to setSeatRowsVisible, which inverts it for the single child
        // row.
        viewModel.getSeatRowsVisibleLive().observe(viewLifecycleOwner) {
            setSeatRowsVisible(it)
        }

        // Both child layouts show the same count.
        viewModel.getChildrenCountLive().observe(viewLifecycleOwner) {
            binding.countTextChild.text = it.toString()
            binding.countTextChildren.text = it.toString()
        }

        // The triple runs in the order infant seat, seat, booster, and each value shows or hides
        // all five views of its row.
        viewModel.getSeatSelectionLive().observe(viewLifecycleOwner, object : DataObserver<Triple<Boolean, Boolean, Boolean>>() {
            override fun onDataChanged(data: Triple<Boolean, Boolean, Boolean>) {
                binding.titleInfantSeat.visibility = if (data.first) VISIBLE else GONE
                binding.textInfantSeat.visibility = if (data.first) VISIBLE else GONE
                binding.removeCircleCardInfantSeat.visibility = if (data.first) VISIBLE else GONE
                binding.countTextInfantSeat.visibility = if (data.first) VISIBLE else GONE
                binding.addCircleCardInfantSeat.visibility = if (data.first) VISIBLE else GONE

                binding.titleSeat.visibility = if (data.second) VISIBLE else GONE
                binding.textSeat.visibility = if (data.second) VISIBLE else GONE
                binding.removeCircleCardSeat.visibility = if (data.second) VISIBLE else GONE
                binding.countTextSeat.visibility = if (data.second) VISIBLE else GONE
                binding.addCircleCardSeat.visibility = if (data.second) VISIBLE else GONE

                binding.titleBooster.visibility = if (data.third) VISIBLE else GONE
                binding.textBooster.visibility = if (data.third) VISIBLE else GONE
                binding.removeCircleCardBooster.visibility = if (data.third) VISIBLE else GONE
                binding.countTextBooster.visibility = if (data.third) VISIBLE else GONE
                binding.addCircleCardBooster.visibility = if (data.third) VISIBLE else GONE
            }
        })

        // Uses the same order, infant seat, seat, booster, for the enabled state of each remove
        // button.
        viewModel.getSummaryLive().observe(viewLifecycleOwner, object : DataObserver<Triple<Boolean, Boolean, Boolean>>() {
            override fun onDataChanged(data: Triple<Boolean, Boolean, Boolean>) {
                binding.removeCircleImageInfantSeat.isEnabled = data.first
                binding.removeCircleImageInfantSeat.setImageDrawable(
                    b_2.e(
                        requireContext(),
                        if (data.first) DrawableIds.ic_remove_circle_enable else DrawableIds.ic_remove_circle_disable
                    )
                )

                binding.removeCircleImageSeat.isEnabled = data.second
                binding.removeCircleImageSeat.setImageDrawable(
                    b_2.e(
                        requireContext(),
                        if (data.second) DrawableIds.ic_remove_circle_enable else DrawableIds.ic_remove_circle_disable
                    )
                )

                binding.removeCircleImageBooster.isEnabled = data.third
                binding.removeCircleImageBooster.setImageDrawable(
                    b_2.e(
                        requireContext(),
                        if (data.third) DrawableIds.ic_remove_circle_enable else DrawableIds.ic_remove_circle_disable
                    )
                )
            }
        })

        // Same order again; the text written here is read back by the getAddSeatsEnabledLive
        // observer.
        viewModel.getSeatCountsLive().observe(viewLifecycleOwner, object : DataObserver<Triple<Int, Int, Int>>() {
            override fun onDataChanged(data: Triple<Int, Int, Int>) {
                binding.countTextInfantSeat.text = data.first.toString()
                binding.countTextSeat.text = data.second.toString()
                binding.countTextBooster.text = data.third.toString()
            }
        })

        // An add button is enabled only if the flag is true and its shown count is below 1. For
        // example, with true and countTextSeat "1", seatEnabled is false, while "0" gives true.
        // Each count text must hold an integer, as toInt throws NumberFormatException otherwise.
        viewModel.getAddSeatsEnabledLive().observe(viewLifecycleOwner) { isEnabled ->
            val passengerBinding = binding

            val infantSeatEnabled = isEnabled && passengerBinding.countTextInfantSeat.text.toString().toInt() < 1
            passengerBinding.addCircleImageInfantSeat.isEnabled = infantSeatEnabled
            passengerBinding.addCircleImageInfantSeat.setImageDrawable(
                b_2.e(
                    requireContext(),
                    if (infantSeatEnabled) DrawableIds.ic_add_circle_enable else DrawableIds.ic_add_circle_disable
                )
            )

            val seatEnabled = isEnabled && passengerBinding.countTextSeat.text.toString().toInt() < 1
            passengerBinding.addCircleImageSeat.isEnabled = seatEnabled
            passengerBinding.addCircleImageSeat.setImageDrawable(
                b_2.e(
                    requireContext(),
                    if (seatEnabled) DrawableIds.ic_add_circle_enable else DrawableIds.ic_add_circle_disable
                )
            )

            val boosterEnabled = isEnabled && passengerBinding.countTextBooster.text.toString().toInt() < 1
            passengerBinding.addCircleImageBooster.isEnabled = boosterEnabled
            passengerBinding.addCircleImageBooster.setImageDrawable(
                b_2.e(
                    requireContext(),
                    if (boosterEnabled) DrawableIds.ic_add_circle_enable else DrawableIds.ic_add_circle_disable
                )
            )
        }

        // Shows the price label whenever a price arrives.
        viewModel.getSeatPriceLive().observe(viewLifecycleOwner) { price ->
            binding.titleChildPrice.visibility = VISIBLE
            binding.titleChildPrice.visibility = VISIBLE

            // If formatAmount returns "150" and the symbol is "€", Russian yields "+ 150 €" and
            // other languages "+ €150", with no space between symbol and amount.
            val priceView = binding.titleChildPrice
            // Russian puts the currency after the amount, other languages before it
            priceView.text = if (currentLanguage() == "ru") {
                String.format("%s %s %s", "+", price.formatAmount(), AppPreferences.currencySymbol)
            } else {
                String.format("%s %s%s", "+", AppPreferences.currencySymbol, price.formatAmount())
            }
        }

        // Each removal event rebuilds and shows the shared confirmation dialog.
        viewModel.getRemoveLive().observe(viewLifecycleOwner) {
            showReduceDialog()
        }

        // The reload event is handed straight back to the view model's onReloadEvent.
        viewModel.getReloadEventLive().observe(viewLifecycleOwner) {
            viewModel.onReloadEvent()
        }

        // Returns when the fragment has no context. Otherwise the passenger card gets the error
        // color on error and a transparent background when there is none.
        viewModel.getErrorLive().observe(viewLifecycleOwner) { isError ->
            val context = context ?: return@observe

            val color = if (isError) ColorRes.form_error_color else android.R.color.transparent
            binding.passengerCard.setBackgroundColor(b_2.c(context, color))
        }
    }

    /**
     * Builds the shared dialog before bindListeners runs. It is made once per view, matching the
     * clean-up in onDestroyView, and createDialog registers its own subscriptions in disposables.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        dialog = context.createDialog(
            disposables = disposables,
            cancelable = true,
            setViews = { dialogViews = it }
        )

        bindListeners()
    }

    companion object {
        /**
         * Takes no arguments; the screen's state comes from SelectPassengersViewModel.
         */
        fun newInstance(): PassengerFragment {
            return PassengerFragment()
        }
    }
}
