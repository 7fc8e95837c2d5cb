/*
 * Runs the address step of a booking form. The two address fields send typed queries to
 * BookFindViewModel, and the fragment draws the view model's LiveData back into the suggestion
 * list, the stop list, the car list, the ride date and time fields and the price-state views.
 * onViewModelReady attaches the observers. onViewCreated sets up the adapters, the listeners and a
 * first binding of the ride fields from the view model's two RideFormState objects. Suggestion
 * rows, stop rows and the car list call back into the fragment's public methods through the small
 * function classes at the top. The only state these callbacks share is pendingStop: after a stop's
 * text is tapped, the next chosen suggestion replaces that stop instead of the start or finish
 * point.
 */
package bookfind

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.adapter.AddressEditTextItem
import app.address.adapter.AddressHintItem
import app.animation.CarListAdapter
import app.bookfind.viewmodel.BookFindAdditionalAddressDialog
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.putAnyToBundle
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringIds2
import app.ui.base.BaseViewModelFragment
import bookfind.BookFindViewModel.DateField
import bookfind.BookFindViewModel.FindPricesState
import bookfind.BookFindViewModel.RideFieldType
import bookfind.BookFindViewModel.TimeField
import bookstate.RideFormState
import com.google.android.material.textfield.TextInputLayout
import com.xwray.groupie.GroupieAdapter
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import kotlin.jvm.internal.FunctionAdapter
import kotlin.reflect.KProperty
import ru.belrolia.iwayapp.databinding.FragmentAddressFindBookBinding
import ru.belrolia.iwayapp.databinding.ItemRideFieldsBinding
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressDataModel.FindAddressState
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressDataModel.MainFindAddressIndicate
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressDataModel.ReturnFindAddressIndicate
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.address.items.AdditionallyAddressItem
import viewbindingdelegate.CreateMethod
import viewbindingdelegate.viewBinding

/**
 * Adapts a plain lambda to a LiveData Observer of Any. Equality and hash go by the wrapped
 * function, so two wrappers around the same function object compare equal.
 */
private class FunctionObserverWrapper(
    private val function: (t: Any) -> Unit
) : Observer<Any>, FunctionAdapter {
    override fun onChanged(value: Any) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Another object is equal only when it is both an Observer and a FunctionAdapter and it
        // exposes the same function delegate. Any other observer, even one that wraps an equal
        // lambda some other way, is unequal.
        return when (other) {
            is Observer<*> ->
                if (other is FunctionAdapter) {
                    getFunctionDelegate() == other.getFunctionDelegate()
                } else {
                    false
                }
            else -> false
        }
    }

    /**
     * The hash comes from the same function that equals compares, which keeps it consistent with
     * equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}

/**
 * Callback given to every stop row. It passes the row's address and its adapter position to
 * removeAdditionallyAddress, which handles a position that no longer matches.
 */
private class RemoveAddressFunction(
    private val fragment: BookFindAddressFragment

) : Function2<GoogleAddress, Int, Unit> {

    override fun invoke(item: GoogleAddress, position: Int) {
        fragment.removeAdditionallyAddress(item, position)
    }
}

/**
 * Callback given to every stop row for a tap on its text. The returned subject later receives the
 * suggestion the user picks for that stop, through clickForFindAddress.
 */
private class AdditionallyItemClickFunction(
    private val fragment: BookFindAddressFragment

) : Function3<GoogleAddress, AdditionallyAddressItem, Int, PublishSubject<GoogleAddress>> {

    override fun invoke(item: GoogleAddress, additionallyItem: AdditionallyAddressItem, position: Int): PublishSubject<GoogleAddress> {
        return fragment.onTextClickFromAdditionallyItem(item, additionallyItem, position)
    }
}

/**
 * Reads the view model's start flag when it is invoked, not when it is built, so showPricesState
 * sees the value that the latest price search set.
 */
private class StartAddressInexactFunction(
    private val viewModel: BookFindViewModel

) : () -> Boolean {

    override fun invoke(): Boolean {
        return viewModel.isStartPriceApproximately
    }
}

/**
 * Returns isFinishPopupError, which the view model backs with the finish address's
 * approximate-price flag. This is the finish-side partner of the start function above.
 */
private class FinishAddressInexactFunction(
    private val viewModel: BookFindViewModel

) : () -> Boolean {

    override fun invoke(): Boolean {
        return viewModel.isFinishPopupError
    }
}

/**
 * Given to every suggestion row. It passes on the row's start-or-finish flag and its address, so
 * one adapter serves both address fields.
 */
private class FindAddressFunction(
    private val fragment: BookFindAddressFragment
) : Function2<Boolean, GoogleAddress, Unit> {

    override fun invoke(isInexactAddress: Boolean, item: GoogleAddress) {
        fragment.clickForFindAddress(isInexactAddress, item)
    }
}

/**
 * Lets the car list ask the fragment to scroll the horizontal car recycler to an adapter position.
 */
private class ScrollToCarPriceFunction(
    private val fragment: BookFindAddressFragment
) : Function1<Int, Unit> {

    override fun invoke(scrollToCarConfirm: Int) {
        fragment.scrollToCarPricePosition(scrollToCarConfirm)
    }
}

// Reads the open strategy stored under the property name in the fragment arguments.
object OpenStrategyProperty : (Fragment, KProperty<*>) -> BookFindFragment.Companion.OpenStrategy {
    override fun invoke(thisRef: Fragment, property: KProperty<*>): BookFindFragment.Companion.OpenStrategy {
        val name = property.name
        val value = thisRef.arguments?.get(name)
        // Only a non-null value of some other type is rejected here, with a message that names the
        // argument key.
        if (value != null && value !is BookFindFragment.Companion.OpenStrategy) {
            throw ClassCastException("Property for $name has different class type")
        }
        return value as BookFindFragment.Companion.OpenStrategy
    }
}

// Stores a value under the property name in the fragment arguments.
object OpenStrategyArgumentProperty : (Fragment, KProperty<*>, Any) -> Unit {
    override fun invoke(thisRef: Fragment, property: KProperty<*>, value: Any) {
        // The bundle is created on the first write, so the value is stored with the fragment's
        // arguments under the property's name.
        if (thisRef.arguments == null) thisRef.arguments = Bundle()
        (thisRef.arguments ?: Bundle()).putAnyToBundle(property.name, value)
    }
}

/**
 * Address step of the booking form, the first child of BookFindFragment: start and finish
 * address with their suggestions, the stops, date and time of the ride, the car prices and the
 * return ride. openStrategy tells which address field the step opens on.
 */
class BookFindAddressFragment : BaseViewModelFragment<BookFindViewModel>(
    BookFindViewModel::class, LayoutIds.fragment_address_find_book
) {
    /**
     * Stored in the fragment arguments through the two objects above and read again on every
     * access. newInstance writes it, and onViewCreated reads it to decide which address field
     * takes focus.
     */
    private var openStrategy: BookFindFragment.Companion.OpenStrategy by CallbackPropertyDelegate(
        OpenStrategyProperty,
        OpenStrategyArgumentProperty
    )

    /**
     * The stop whose text was tapped, with the subject that gets the address chosen for it.
     */
    private var pendingStop: Pair<Int, PublishSubject<GoogleAddress>>? = null

    /**
     * Binds to the fragment's existing view instead of inflating a new one. It is only valid while
     * that view exists.
     */
    private val binding by viewBinding(FragmentAddressFindBookBinding::class.java, CreateMethod.BIND)

    /**
     * The suggestion adapter and the stop adapter belong to the fragment instance, not to its
     * view. onViewCreated attaches them to the new recyclers each time the view is created.
     */
    private val suggestionsAdapter = GroupieAdapter()
    private val stopsAdapter = GroupieAdapter()
    /**
     * Nullable because it is built around the current view's layout manager. It is created in
     * onViewCreated and dropped in onDestroyView.
     */
    private var carListAdapter: CarListAdapter? = null

    override fun onViewModelReady() {
        // host is a lateinit in the view model. checkPromoCode(host) reads it, which
        // setAdditionalAddresses and clearAdditionalAddresses call, so it is set here before any
        // observer can lead to those calls.
        viewModel.host = getString(StringIds2.trans_host)

        viewModel.returnRideEnabled.observe(viewLifecycleOwner) {
            // The switch is set only when its state differs. Otherwise the checked-change listener
            // would call setReturnRideEnabledState again and the view model would emit again,
            // repeating the cycle.
            if (binding.addReturnRideSwitch.isChecked != it) binding.addReturnRideSwitch.isChecked = it
            binding.returnRideHeaderTextView.isVisible = it
            binding.returnRideFields.root.isVisible = it
        }
        // Both streams feed the same rule, so each one recomputes the button from the current
        // values of all inputs.
        viewModel.addAddressButtonVisible.observe(viewLifecycleOwner) { showAddAddressButton() }
        viewModel.canAddAdditionalAddress.observe(viewLifecycleOwner) { showAddAddressButton() }
        // An empty text hides the error line.
        viewModel.mainRideDateError.observe(viewLifecycleOwner) {
            binding.mainCheckTimeError.text = it
            binding.mainCheckTimeError.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The return ride's date error and time error, below, both write to the same return error
        // line.
        viewModel.returnRideDateError.observe(viewLifecycleOwner) {
            binding.returnCheckTimeError.text = it
            binding.returnCheckTimeError.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // A string resource id, not a text. Null hides the line and any id shows its string.
        viewModel.returnRideTimeError.observe(viewLifecycleOwner) {
            binding.returnCheckTimeError.text = it?.let { res -> getString(res) }
            binding.returnCheckTimeError.isVisible = it != null
        }
        // The pair holds which field the query came from and the raw results. Only GoogleAddress
        // entries become rows, and each row carries the flag back to clickForFindAddress.
        viewModel.addressSuggestions.observe(viewLifecycleOwner) { event ->
            val (isStart, list) = event.value
            suggestionsAdapter.update(list.filterIsInstance<GoogleAddress>().map {
                AddressHintItem(it, isStart, FindAddressFunction(this))
            })
        }
        // The pair's first value, a notify flag, is ignored here. Every emission rebuilds all stop
        // rows from the full list.
        viewModel.additionalAddressList.observe(viewLifecycleOwner) { (_, list) ->
            stopsAdapter.update(list.map {
                AddressEditTextItem(it, AdditionallyItemClickFunction(this), RemoveAddressFunction(this))
            })
        }
        // Only true acts: it clears the stop rows. False leaves them for additionalAddressList to
        // fill.
        viewModel.additionalAddressesEmpty.observe(viewLifecycleOwner) { if (it) stopsAdapter.clear() }
        // The show-prices flag comes from hasInexactPrices and the count given to
        // setPassengerCount is the number of stops. Both are set before the cars, so the new items
        // are drawn with current settings.
        viewModel.carPrices.observe(viewLifecycleOwner) {
            carListAdapter?.setShowPrices(viewModel.hasInexactPrices())
            carListAdapter?.setPassengerCount(viewModel.getAdditionalAddressCountValue())
            carListAdapter?.setCars(it.items)
        }
        // Observed through the wrapper, which delivers Any, so the value is cast back to
        // FindPricesState.
        viewModel.pricesState.observe(viewLifecycleOwner, FunctionObserverWrapper { showPricesState(it as FindPricesState) })
        // showFreeCancel hides the line when the hours value is not positive.
        viewModel.cancellationTime.observe(viewLifecycleOwner) { showFreeCancel(binding.mainFreeCancel, it) }
        viewModel.returnCancellationTime.observe(viewLifecycleOwner) { showFreeCancel(binding.returnFreeCancel, it) }
        viewModel.returnRideLoading.observe(viewLifecycleOwner) { binding.returnRideProgress.isVisible = it.value }
        // The main field types arrive once prices have loaded. The return types are set to null
        // whenever return prices are reset, and null hides every place-specific layout.
        viewModel.mainRideFieldTypes.observe(viewLifecycleOwner) {
            bindRideFields(binding.mainRideFields, viewModel.mainRideFormState, it)
        }
        viewModel.returnRideFieldTypes.observe(viewLifecycleOwner) {
            bindRideFields(binding.returnRideFields, viewModel.returnRideFormState, it)
        }
        // Each emission is the full set of fields to mark, so markFields can recolour every field
        // from scratch.
        viewModel.indicateFields.observe(viewLifecycleOwner) { markFields(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fromAddressLayout.addressLayout.hint = getString(StringIds2.book_find_from_title)
        binding.toAddressLayout.addressLayout.hint = getString(StringIds2.book_find_to_title)
        // Only a stop's row removes its address through the end icon.
        binding.fromAddressLayout.addressLayout.endIconMode = TextInputLayout.END_ICON_NONE
        binding.toAddressLayout.addressLayout.endIconMode = TextInputLayout.END_ICON_NONE
        binding.fetchListItem.layoutManager = LinearLayoutManager(context)
        binding.fetchListItem.adapter = suggestionsAdapter
        binding.dopRecycler.layoutManager = LinearLayoutManager(context)
        binding.dopRecycler.adapter = stopsAdapter
        // Cars scroll sideways. The adapter keeps this same manager so it can scroll within it.
        val carLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.carRecycler.layoutManager = carLayoutManager
        // Tapping a car selects its price in the view model. The other two arguments of the click
        // are unused.
        carListAdapter = CarListAdapter(carLayoutManager, { item, _, _ -> viewModel.selectCarPrice(item.carPrice) },
            ScrollToCarPriceFunction(this))
        binding.carRecycler.adapter = carListAdapter
        // The first bind passes null types, which hides every airport, train and date layout. It
        // also adds the text watchers, and it does so only here so each view gets them once.
        bindRideFields(binding.mainRideFields, viewModel.mainRideFormState, null, true)
        bindRideFields(binding.returnRideFields, viewModel.returnRideFormState, null, true)

        binding.fromAddressLayout.addressEdit.doAfterTextChanged {
            // A null editable becomes an empty query. The view model drops queries under two
            // characters and text equal to a chosen point's main line, so no search starts for
            // text that the code itself set.
            viewModel.onAddressQueryChanged(it?.toString() ?: "", true, null)
        }
        binding.toAddressLayout.addressEdit.doAfterTextChanged {
            viewModel.onAddressQueryChanged(it?.toString() ?: "", false, null)
        }
        // The route sheet edits the whole route; its stops come back through the form's route stream.
        binding.buttonAddAddress.setOnClickListener {
            // Opens the route sheet with the current user id. The result is not returned to this
            // listener.
            BookFindAdditionalAddressDialog.newInstance(viewModel.userId).show(childFragmentManager, null)
        }
        binding.addReturnRideSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setReturnRideEnabledState(isChecked)
        }

        // From and To put focus on their field. Default leaves focus where the layout puts it.
        when (openStrategy) {
            BookFindFragment.Companion.OpenStrategy.From -> binding.fromAddressLayout.addressEdit.requestFocus()
            BookFindFragment.Companion.OpenStrategy.To -> binding.toAddressLayout.addressEdit.requestFocus()
            BookFindFragment.Companion.OpenStrategy.Default -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model searches prices again on the first start, or when the last launch was 30
        // or more minutes ago and no restore was signalled, and then re-checks the dates.
        viewModel.onResume()
    }

    override fun onDestroyView() {
        // Animations are cancelled before the adapter reference is dropped, so none keeps running
        // against the destroyed view.
        carListAdapter?.cancelAnimations()
        carListAdapter = null
        super.onDestroyView()
    }

    /**
     * The add-stop button shows once the route has its prices, unless addAddressButtonVisible hides
     * it for a missing address, while a stop may be added: the prices' flag until the stops
     * change, then canAddAdditionalAddress.
     */
    private fun showAddAddressButton() {
        val prices = viewModel.pricesState.value as? FindPricesState.ShowPrices
        // The elvis binds tighter than the && chain, so only the stop rule falls back to the
        // prices' flag. Example: with ShowPrices(isAdditionalAddressesVisible = true) and
        // canAddAdditionalAddress still null, the button shows. After setAdditionalAddresses posts
        // false for three stops, it hides even though the flag is still true.
        binding.buttonAddAddress.isVisible = prices != null && viewModel.addAddressButtonVisible.value != false &&
            viewModel.canAddAdditionalAddress.value ?: prices.isAdditionalAddressesVisible
    }

    private fun showPricesState(state: FindPricesState) {
        // The button rule reads pricesState, so it is recomputed for every new state.
        showAddAddressButton()
        binding.searchRidesIV.isVisible = state is FindPricesState.Loading
        binding.priceHeaderTextView.isVisible = state is FindPricesState.ShowPrices
        // PriceAccuracy arrives during a search, so the car list stays visible while the
        // addresses' accuracy is shown.
        binding.carLayout.isVisible = state is FindPricesState.ShowPrices || state is FindPricesState.PriceAccuracy
        // All three failure states share the image and the title. Only the simple error adds the
        // server's message text.
        val noRides = state is FindPricesState.NoPrices || state is FindPricesState.ErrorFindPrices ||
                state is FindPricesState.SimpleErrorFindPrice
        binding.noRidesImage.isVisible = noRides
        binding.noRidesTitle.isVisible = noRides
        binding.noRidesText.isVisible = state is FindPricesState.SimpleErrorFindPrice
        if (state is FindPricesState.SimpleErrorFindPrice) binding.noRidesText.text = state.message
        // A reset to Default also empties the suggestion list, so old suggestions do not stay on
        // screen.
        if (state is FindPricesState.Default) suggestionsAdapter.clear()
        if (state is FindPricesState.PriceAccuracy) {
            // A price address (a whole city or street) gives an approximate price.
            showInexactAddress(binding.fromAddressLayout.error, StartAddressInexactFunction(viewModel)())
            showInexactAddress(binding.toAddressLayout.error, FinishAddressInexactFunction(viewModel)())
        }
    }

    private fun showInexactAddress(error: android.widget.TextView, isInexact: Boolean) {
        error.isVisible = isInexact
        // The text is cleared as well as hidden when the address is exact.
        error.text = if (isInexact) getString(StringIds2.book_find_is_price_inexact) else null
    }

    private fun showFreeCancel(view: android.widget.TextView, hours: Int) {
        // Example: 24 hours shows the start string, then "24 h", then the end string. Zero hides
        // the line, though its text is still set.
        view.isVisible = hours > 0
        view.text = getString(StringIds2.book_find_free_cancellation_start) + hours + " h" +
                getString(StringIds2.book_find_free_cancellation_end)
    }

    /**
     * Shows the date, time and place fields of the ride for its pair of field types (none before
     * the prices load) and writes picked values to the ride's form state.
     */
    private fun bindRideFields(
        fields: ItemRideFieldsBinding,
        state: RideFormState,
        types: Pair<RideFieldType, RideFieldType>?,
        addWatchers: Boolean = false
    ) {
        // With null types, from and to are null, every comparison below is false and every
        // place-specific layout is hidden.
        val from = types?.first
        val to = types?.second
        fields.fromOtherDateLayouts.isVisible = from == RideFieldType.FromDefault
        fields.fromAirportLayouts.isVisible = from == RideFieldType.FromAirport
        fields.fromTrainLayouts.isVisible = from == RideFieldType.FromTrain
        // Airport and train finish layouts show only when their type allows a departure time.
        // resolveFieldTypes turns that off unless the ride starts at an ordinary address.
        val toAirport = to is RideFieldType.ToAirport && to.isDepartureTimeVisible
        val toTrain = to is RideFieldType.ToTrain && to.isDepartureTimeVisible
        fields.toAirportDateLayouts.isVisible = toAirport
        fields.toAirportLayouts.isVisible = toAirport
        fields.toTrainDateLayouts.isVisible = toTrain

        // The date and time fields are re-bound on every call. Their text is reloaded from the
        // form state and their click listeners are replaced, so repeated calls do not stack
        // listeners.
        bindDate(fields.fromOtherDate, DateField.OTHER, state)
        bindDate(fields.fromFlightDate, DateField.FROM_FLIGHT, state)
        bindDate(fields.fromTrainDate, DateField.FROM_TRAIN, state)
        bindDate(fields.toFlightDate, DateField.TO_FLIGHT, state)
        bindDate(fields.toTrainDate, DateField.TO_TRAIN, state)
        bindTime(fields.fromOtherTime, TimeField.OTHER, state)
        bindTime(fields.fromFlightTime, TimeField.FROM_FLIGHT, state)
        bindTime(fields.fromTrainTime, TimeField.FROM_TRAIN, state)
        bindTime(fields.toFlightTime, TimeField.TO_FLIGHT, state)
        bindTime(fields.toTrainTime, TimeField.TO_TRAIN, state)
        // Text watchers are added once per view, on the bind from onViewCreated.
        if (addWatchers) {
            // Flight and train numbers go straight into the ride details and remove the field's
            // missing-value mark. The carriage number has no mark in markFields, so it is only
            // stored.
            fields.fromFlightNumber.doAfterTextChanged { state.rideDetails().flightNumber = it.toString(); unmark(fields.fromFlightNumber) }
            fields.fromTrainNumber.doAfterTextChanged { state.rideDetails().trainNumber = it.toString(); unmark(fields.fromTrainNumber) }
            fields.fromTrainCabin.doAfterTextChanged { state.rideDetails().trainCarriageNumber = it.toString() }
            // Terminals go through the view model, which stores them as arrival (true) or
            // departure (false).
            fields.fromFlightTerminal.doAfterTextChanged { viewModel.onTerminalSelected(true, it.toString(), state) }
            fields.toFlightTerminal.doAfterTextChanged { viewModel.onTerminalSelected(false, it.toString(), state) }
        }
    }

    /**
     * Marks the ride fields that the check found missing, as the additionally step marks its own;
     * each check sends its whole set, and a field filled in loses its mark at once (unmark).
     */
    private fun markFields(indicates: Set<*>) {
        // Main and return fields are each paired with the constructor of their indicate type. Each
        // FindAddressState becomes the ride-specific indicate and is looked up in the set.
        for ((fields, indicate) in listOf(binding.mainRideFields to ::MainFindAddressIndicate,
                binding.returnRideFields to ::ReturnFindAddressIndicate)) {
            mapOf(
                FindAddressState.Date to listOf(fields.fromOtherDateLayout, fields.fromFlightDateLayout, fields.fromTrainDateLayout),
                FindAddressState.Time to listOf(fields.fromOtherTimeLayout, fields.fromFlightTimeLayout, fields.fromTrainTimeLayout),
                FindAddressState.DepartureDate to listOf(fields.toFlightDateLayout, fields.toTrainDateLayout),
                FindAddressState.DepartureTime to listOf(fields.toFlightTimeLayout, fields.toTrainTimeLayout),
                FindAddressState.FlightNumber to listOf(fields.fromFlightNumberLayout),
                FindAddressState.TrainNumber to listOf(fields.fromTrainNumberLayout)
            ).forEach { (state, layouts) ->
                val color = if (indicate(state) in indicates) ColorRes.form_error_color else ColorRes.black_haze
                layouts.forEach { it.boxBackgroundColor = ContextCompat.getColor(requireContext(), color) }
            }
        }
    }

    private fun unmark(field: EditText) {
        (field.parent?.parent as? TextInputLayout)?.boxBackgroundColor = ContextCompat.getColor(requireContext(), ColorRes.black_haze)
    }

    private fun bindDate(field: EditText, dateField: DateField, state: RideFormState) {
        // Date fields on the starting place show the arrival date. The two TO_ fields show the
        // departure date.
        val isArrival = dateField == DateField.OTHER || dateField == DateField.FROM_FLIGHT || dateField == DateField.FROM_TRAIN
        field.setText(if (isArrival) state.rideDetails().date else state.rideDetails().dateDeparture)
        field.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker opens on the departure date if one is set, else on the arrival date, else
            // on now (see selectedDateMillis).
            calendar.timeInMillis = viewModel.selectedDateMillis()
            // Setting year, month and day keeps the time of day from the starting millis. setDate
            // stores the full value.
            DatePickerDialog(requireContext(), { _, year, month, day ->
                calendar.set(year, month, day)
                // The picked date is checked again, even when an earlier check was skipped.
                state.isDateCheckNeeded = true
                // setDate writes dateMillis or departureDateMillis. The field text is then
                // reloaded from the ride details instead of being formatted here.
                viewModel.setDate(dateField, state, calendar)
                field.setText(if (isArrival) state.rideDetails().date else state.rideDetails().dateDeparture)
                // A picked value removes any missing-value mark on the field's layout.
                unmark(field)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    private fun bindTime(field: EditText, timeField: TimeField, state: RideFormState) {
        val isArrival = timeField == TimeField.OTHER || timeField == TimeField.FROM_FLIGHT || timeField == TimeField.FROM_TRAIN
        field.setText(if (isArrival) state.rideDetails().time else state.rideDetails().timeDeparture)
        field.setOnClickListener {
            // The time picker opens on the current time, not the stored one. The result keeps
            // today's date within the calendar's millis.
            val calendar = Calendar.getInstance()
            // The final true selects the 24-hour clock.
            TimePickerDialog(requireContext(), { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                // Like a date, a picked time asks for a new date check on the next check call.
                state.isDateCheckNeeded = true
                // setTime stores the arrival or departure millis by field. The text is reloaded
                // from the ride details.
                viewModel.setTime(timeField, state, calendar)
                field.setText(if (isArrival) state.rideDetails().time else state.rideDetails().timeDeparture)
                unmark(field)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
        }
    }

    /**
     * A chosen suggestion becomes the start point when it was searched from the start field
     * (isStartField, which the suggestion row hands on), otherwise the finish point; the field
     * shows its main text.
     */
    fun clickForFindAddress(isStartField: Boolean, item: GoogleAddress) {
        // A suggestion chosen after a stop's text was tapped replaces that stop.
        val stop = pendingStop
        // A pending stop takes the suggestion instead of the start or finish point.
        if (stop != null) {
            // Cleared first, so a later choice goes to the route points again.
            pendingStop = null
            val stops = viewModel.additionalAddressList.value?.second.orEmpty().toMutableList()
            // If the stop list changed and the index is out of range, the list is left alone, but
            // the subject still receives the address.
            if (stop.first in stops.indices) {
                stops[stop.first] = item
                viewModel.setAdditionalAddresses(stops)
            }
            // onNext followed by onComplete: the stop row gets exactly one address and then the
            // subject ends.
            stop.second.onNext(item)
            stop.second.onComplete()
            return
        }
        suggestionsAdapter.clear()
        // The point is set before the text, so the view model takes the text for the chosen
        // point and starts no new search. Prices are searched once both points are set.
        viewModel.setNeedFindPrices(true)
        if (isStartField) {
            viewModel.setStartPoint(item)
            binding.fromAddressLayout.addressEdit.setText(item.mapToHindAddress(true).hintMainAddress)
            // setStartPoint only resets the price state. Setting the current finish point again is
            // what starts the search for the new route.
            viewModel.finishPoint?.let { viewModel.setFinishPoint(it) }
        } else {
            viewModel.setFinishPoint(item)
            binding.toAddressLayout.addressEdit.setText(item.mapToHindAddress(false).hintMainAddress)
        }
    }

    fun removeAdditionallyAddress(item: GoogleAddress, position: Int) {
        // Stops are read from the list the view model last published, not from the model.
        val stops = viewModel.additionalAddressList.value?.second.orEmpty().toMutableList()
        // The index is used only when it still holds this address. Otherwise the first equal
        // address is removed. Example: [A, B, C] with (B, 1) gives [A, C]. [A, B, C] with (C, 5)
        // removes by equality and gives [A, B].
        if (position in stops.indices && stops[position] == item) {
            stops.removeAt(position)
        } else {
            stops.remove(item)
        }
        if (stops.isEmpty()) {
            // An empty list goes through the full clear, which also resets the counts, the flags
            // and the stop errors.
            viewModel.clearAdditionalAddresses()
        } else {
            viewModel.setAdditionalAddresses(stops)
        }
    }

    /**
     * The next chosen suggestion goes to this stop; the returned subject delivers it.
     */
    internal fun onTextClickFromAdditionallyItem(
        item: GoogleAddress,
        additionallyItem: AdditionallyAddressItem,
        position: Int
    ): PublishSubject<GoogleAddress> {
        // A PublishSubject gives nothing to late subscribers, so the row must subscribe to the
        // returned subject before a suggestion is chosen.
        val subject = PublishSubject.create<GoogleAddress>()
        // Only one stop can wait at a time. A new tap replaces the pending one.
        pendingStop = position to subject
        return subject
    }

    fun scrollToCarPricePosition(scrollToCarConfirm: Int) {
        // The position is an adapter position given by the car list.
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
