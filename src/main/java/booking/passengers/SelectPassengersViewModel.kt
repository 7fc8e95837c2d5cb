/*
 * Holds the passengers step's state model, taken from the booking contract, and reads its data
 * model afresh on each access. The add and remove methods check a bound and change counters in
 * that shared model; onModelChanged then updates the state, and publishCounts recomputes every
 * LiveData from the model, the main ride's price and the car capacity. Subscriptions to the
 * state's observable and indicate stream refresh the counts and error flags when the model changes
 * elsewhere. onReloadEvent swaps in a fresh state and must subscribe again. updatePrice copies the
 * chosen seats into both rides and into the payment model.
 */
package booking.passengers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.book.account.BookingContract
import book.passengers.MinButtonEnableUseCase
import book.passengers.MinCountPassengerUseCase
import book.passengers.PassengerVisibilityPolicy
import io.reactivex.disposables.Disposable
import list.BaseViewModel
import list.ValueEvent
import ru.belrolia.iwayapp.domain.model.book.book.AdditionalService
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressDataModel
import ru.belrolia.iwayapp.domain.model.book.book.Passenger
import ru.belrolia.iwayapp.domain.model.book.book.PaymentDataModel
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersDataModel
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel
import ru.belrolia.iwayapp.domain.model.book.book.ValidationErrors
import ru.belrolia.iwayapp.domain.model.book.book.ValidationModel
import ru.belrolia.iwayapp.domain.model.common.IndicateType
import ru.belrolia.iwayapp.domain.model.common.UIStateModel
import ui.passenger.SelfInvalidPassengerItem

/**
 * Backs the passengers step of a booking (PassengerFragment): adult and child counters, the child
 * seats offered by the chosen car price, the self passenger and the saved passengers. Every change
 * is written into the shared passengers model of the booking form.
 */
class SelectPassengersViewModel(
    private val bookFindInteractor: BookingContract,
    private val passengerVisibilityPolicy: PassengerVisibilityPolicy,
    private val minCountPassengerUseCase: MinCountPassengerUseCase,
    private val minButtonEnableUseCase: MinButtonEnableUseCase,
    private val validationModel: ValidationModel,
) : BaseViewModel() {

    /**
     * The button-state events that publishCounts sets on type, several of them in a row within one
     * call.
     */
    sealed class PassengersEvent {
        object CountChanged : PassengersEvent()
        object ChildrenEmpty : PassengersEvent()
        object ChildrenPresent : PassengersEvent()
        object MinimumReached : PassengersEvent()
        object LimitReached : PassengersEvent()
        object ChildrenLimitReached : PassengersEvent()
    }

    /**
     * Replaced only by onReloadEvent; dataModel and model read through this field on every access,
     * so they follow the replacement.
     */
    private var selectPassengersState: UIStateModel<*> = bookFindInteractor.getSelectPassengersModel(false)
    /**
     * Both subscriptions are kept apart from the composite so that subscribeIndicates can drop the
     * ones on an older state before subscribing to a new one.
     */
    private var indicateDisposable: Disposable? = null
    private var modelDisposable: Disposable? = null
    /**
     * Set by onInvalidPassengerAction and cleared in onCleared; while it is null, the user's name
     * and email errors are not shown.
     */
    private var errorStateListener: SelfInvalidPassengerItem.ErrorStateListener? = null

    /**
     * An observer that is inactive while several events are set sees only the last of them when it
     * becomes active.
     */
    private val type = MutableLiveData<PassengersEvent>()
    private val countEvents = MutableLiveData<Int>()
    private val selfSwitch = MutableLiveData<Boolean>()
    private val selfPassenger = MutableLiveData<Passenger?>()
    private val passengerList = MutableLiveData<List<Passenger>>()
    private val selfOrder = MutableLiveData<Boolean>()
    private val removeAdultEnabled = MutableLiveData<Boolean>()
    private val removeChildEnabled = MutableLiveData<Boolean>()
    /**
     * The pair is the address model's userId and the editor index; the ValueEvent wrapper lets the
     * screen handle it once.
     */
    private val showPassengerDialog = MutableLiveData<ValueEvent<Pair<String, Int>>>()
    private val seatRowsVisible = MutableLiveData<Boolean>()
    private val childrenCount = MutableLiveData<Int>()
    /**
     * Whether the main ride's price offers an infant seat, a seat and a booster, in that order.
     */
    private val seatSelection = MutableLiveData<Triple<Boolean, Boolean, Boolean>>()
    /**
     * Whether at least one infant seat, seat and booster is chosen, in the same order as
     * seatSelection.
     */
    private val summary = MutableLiveData<Triple<Boolean, Boolean, Boolean>>()
    private val seatCounts = MutableLiveData<Triple<Int, Int, Int>>()
    private val addSeatsEnabled = MutableLiveData<Boolean>()
    /**
     * Holds only the main ride's seat price, even when a return ride is enabled.
     */
    private val seatPrice = MutableLiveData<Double>()
    /**
     * Asks the screen to confirm dropping every chosen seat; a confirmation comes back through
     * onReduceConfirmed.
     */
    private val remove = MutableLiveData<Unit>()
    /**
     * Posted with postValue from the observeErrors subscription, so the emission may come off the
     * main thread.
     */
    private val reloadEvent = MutableLiveData<Unit>()
    private val error = MutableLiveData<Boolean>()

    fun getTypeLive(): LiveData<PassengersEvent> = type
    fun getCountEventsLive(): LiveData<Int> = countEvents
    fun getSelfSwitchLive(): LiveData<Boolean> = selfSwitch
    fun getSelfPassengerLive(): LiveData<Passenger?> = selfPassenger
    fun getPassengerListLive(): LiveData<List<Passenger>> = passengerList
    fun getSelfOrderLive(): LiveData<Boolean> = selfOrder
    fun getRemoveAdultEnabledLive(): LiveData<Boolean> = removeAdultEnabled
    fun getRemoveChildEnabledLive(): LiveData<Boolean> = removeChildEnabled
    fun getShowPassengerDialogLive(): LiveData<ValueEvent<Pair<String, Int>>> = showPassengerDialog
    fun getSeatRowsVisibleLive(): LiveData<Boolean> = seatRowsVisible
    fun getChildrenCountLive(): LiveData<Int> = childrenCount
    fun getSeatSelectionLive(): LiveData<Triple<Boolean, Boolean, Boolean>> = seatSelection
    fun getSummaryLive(): LiveData<Triple<Boolean, Boolean, Boolean>> = summary
    fun getSeatCountsLive(): LiveData<Triple<Int, Int, Int>> = seatCounts
    fun getAddSeatsEnabledLive(): LiveData<Boolean> = addSeatsEnabled
    fun getSeatPriceLive(): LiveData<Double> = seatPrice
    fun getRemoveLive(): LiveData<Unit> = remove
    fun getReloadEventLive(): LiveData<Unit> = reloadEvent
    fun getErrorLive(): LiveData<Boolean> = error

    /**
     * The cast throws if the state holds another data model type.
     */
    private val dataModel: SelectPassengersDataModel
        get() = selectPassengersState.dataModel as SelectPassengersDataModel

    private val model: SelectPassengersModel
        get() = dataModel.model

    /**
     * Read from the contract on each call, so prices and ride flags are never cached here.
     */
    private fun findAddressModel(): FindAddressDataModel =
        bookFindInteractor.getFindAddressModel(false).dataModel as FindAddressDataModel

    private fun paymentModel(): UIStateModel<*> = bookFindInteractor.getPaymentModel(false)

    // Child seat services of the main ride's price, by type: "infant_seat", "seat", "booster".
    private fun seatService(seatType: String, isReturn: Boolean = false): AdditionalService? {
        val findAddress = findAddressModel().model
        // With no current price for that ride, no seat service is offered and the method returns
        // null.
        val price = (if (isReturn) findAddress.returnRide.currentPrice else findAddress.mainRide.currentPrice)
            ?: return null
        // The return ride's services sit in additionalServicesRevert.
        val services = if (isReturn) price.additionalServicesRevert else price.additionalServices
        // Only the first service of a type counts; any later one with the same type is ignored.
        return services.firstOrNull { it.type == seatType }
    }

    // Seats the car class takes; no limit when the price or its capacity is unknown.
    private fun capacity(): Int =
        findAddressModel().model.mainRide.currentPrice?.carClass?.capacity ?: Int.MAX_VALUE

    /**
     * The least total of adults and children the listed passengers allow, as computed by the use
     * case.
     */
    private fun minCount(): Int = minCountPassengerUseCase.getPassengerCount(model)

    /**
     * For example, one infant seat and two boosters give 3, which the add-seat checks compare to
     * countChildren.
     */
    private fun seatsTotal(): Int = model.countInfantSeat + model.countSeat + model.countBooster

    /**
     * The total counts adults and children together; every counter, event, seat row and passenger
     * LiveData is recomputed from the model here.
     */
    private fun publishCounts() {
        val total = model.countPassenger + model.countChildren
        countEvents.value = model.countPassenger
        childrenCount.value = model.countChildren

        // The children event sets the child buttons, the adult event the adult ones, and a
        // reached limit, posted last, disables the add buttons again.
        type.value = if (model.countChildren == 0) PassengersEvent.ChildrenEmpty else PassengersEvent.ChildrenPresent
        // A single adult is the minimum, since removeAdult never goes below one.
        type.value = if (model.countPassenger <= 1) PassengersEvent.MinimumReached else PassengersEvent.CountChanged
        // With capacity 4, three adults and one child reach it, and ChildrenLimitReached replaces
        // the events set before it.
        if (total >= capacity()) {
            type.value = if (model.countChildren > 0) PassengersEvent.ChildrenLimitReached else PassengersEvent.LimitReached
        }

        // With total 3 and minCount 3, isEnabled(3, 3) is false, so the remove button is disabled
        // even when several adults are counted.
        removeAdultEnabled.value = model.countPassenger > 1 && minButtonEnableUseCase.isEnabled(total, minCount())
        // Needs at least one child and a total above the minimum count, the same rule the adult
        // button uses.
        removeChildEnabled.value = model.countChildren > 0 && minButtonEnableUseCase.isEnabled(total, minCount())
        publishSeats()
        publishPassengers()
    }

    private fun publishSeats() {
        // Each flag tests only the main ride's price; the return ride's services are not
        // consulted.
        val infantSeat = seatService(INFANT_SEAT) != null
        val seat = seatService(SEAT) != null
        val booster = seatService(BOOSTER) != null
        seatRowsVisible.value = infantSeat || seat || booster
        seatSelection.value = Triple(infantSeat, seat, booster)
        seatCounts.value = Triple(model.countInfantSeat, model.countSeat, model.countBooster)
        summary.value = Triple(model.countInfantSeat > 0, model.countSeat > 0, model.countBooster > 0)
        // With two children and one seat chosen, 1 < 2 keeps adding enabled; a second seat gives 2
        // < 2, which disables it.
        addSeatsEnabled.value = seatsTotal() < model.countChildren
    }

    private fun publishPassengers() {
        // The switch is shown as the opposite of isSelfOrder.
        selfSwitch.value = !model.isSelfOrder
        // The list goes first: its observer drops the empty-row placeholder, which the self
        // passenger's observer then adds back while no passenger is listed.
        passengerList.value = ArrayList(model.passengerList)
        // The user is shown as a passenger only on a self order.
        selfPassenger.value = if (model.isSelfOrder) model.user else null
        // Another passenger can be added while the listed ones (with the user on a self order)
        // take fewer seats than counted; with no one listed the placeholder row adds the first.
        selfOrder.value = dataModel.getSizePassengers() < model.countPassenger + model.countChildren &&
            (model.isSelfOrder || model.passengerList.isNotEmpty())
    }

    /**
     * Every counter change goes through here, so the state is updated before the LiveData are
     * recomputed.
     */
    private fun onModelChanged() {
        selectPassengersState.update()
        publishCounts()
    }

    private fun subscribeIndicates() {
        // Disposing both first keeps a replaced state from still driving the screen after
        // onReloadEvent.
        indicateDisposable?.dispose()
        modelDisposable?.dispose()
        // The passenger dialog edits the shared model and updates it; the step shows the change.
        modelDisposable = selectPassengersState.observable.subscribe { publishCounts() }
        modelDisposable?.let { disposables.add(it) }
        // Each emission is the full list of current indicates, so error and the listener are set
        // from scratch each time.
        indicateDisposable = selectPassengersState.indicateFieldObservable.subscribe { indicates ->
            error.value = indicates.any {
                // The step-wide error shows when the passenger list size is invalid or a baby seat
                // is required.
                it == SelectPassengersDataModel.SelectPassengerIndicate.InvalidSizePassengerList ||
                    it == SelectPassengersDataModel.SelectPassengerIndicate.BabySeatRequire
            }
            val userInvalid = indicates.any {
                it == SelectPassengersDataModel.SelectPassengerIndicate.InvalidEmailInUser ||
                    it == SelectPassengersDataModel.SelectPassengerIndicate.InvalidNameUser
            }
            // The listener shows the user's errors when the email or the name is invalid and
            // clears them otherwise.
            errorStateListener?.let { if (userInvalid) it.showErrors() else it.clearErrors() }
        }
        indicateDisposable?.let { disposables.add(it) }
    }

    // The passenger sheet reports its closing through the form's submit; the account user it may
    // have saved (which updates no model) is listed then.
    private val sheetClosed = Observer<Any> { publishPassengers() }

    /**
     * The subscriptions come before the first publishCounts, so a change to the model made during
     * publishing is not missed.
     */
    override fun onCreate() {
        subscribeIndicates()
        // observeForever is not bound to a lifecycle; onCleared removes this observer.
        bookFindInteractor.getAdditionallyLiveData().observeForever(sheetClosed)
        // A user change rebuilds the booking models, so the step reloads its own.
        disposables.add(bookFindInteractor.observeErrors().subscribe { reloadEvent.postValue(Unit) })
        publishCounts()
    }

    /**
     * Asks the contract for a new model with true and subscribes to that state instead of the old
     * one.
     */
    fun onReloadEvent() {
        selectPassengersState = bookFindInteractor.getSelectPassengersModel(true)
        subscribeIndicates()
        publishCounts()
    }

    fun isCorporateUser2(): Boolean = model.isCorporateUser

    /**
     * Clears the list-size error from the validation model and the screen before a counter
     * changes.
     */
    fun beforeCountChange() {
        validationModel.removeError(ValidationErrors.InvalidSizePassengerList)
        error.value = false
    }

    fun addAdult() {
        // With capacity 4, two adults and two children make this a no-op, as they do in addChild.
        if (model.countPassenger + model.countChildren >= capacity()) return
        model.countPassenger++
        onModelChanged()
    }

    fun removeAdult() {
        // At least one adult always remains.
        if (model.countPassenger <= 1) return
        model.countPassenger--
        onModelChanged()
    }

    fun addChild() {
        if (model.countPassenger + model.countChildren >= capacity()) return
        model.countChildren++
        onModelChanged()
    }

    // With more seats chosen than children would remain, the user is asked first; the reduction
    // then happens in onReduceConfirmed.
    fun removeChild() {
        // Nothing happens when there are no children.
        if (model.countChildren <= 0) return
        // With two children and two seats chosen, 2 > 1 asks for confirmation; with one seat, 1 >
        // 1 is false and the count drops at once.
        if (seatsTotal() > model.countChildren - 1) {
            remove.value = Unit
            return
        }
        model.countChildren--
        onModelChanged()
    }

    /**
     * Besides removing a child, this resets all three seat counts to zero, so the seats never
     * outnumber the children.
     */
    fun onReduceConfirmed() {
        if (model.countChildren <= 0) return
        model.countChildren--
        model.countInfantSeat = 0
        model.countSeat = 0
        model.countBooster = 0
        onModelChanged()
    }

    fun addInfantSeat() {
        // The seats of all types together never exceed the number of children; the same check
        // guards addSeat and addBooster.
        if (seatsTotal() >= model.countChildren) return
        model.countInfantSeat++
        onModelChanged()
    }

    fun removeInfantSeat() {
        // A zero count stays at zero, and the same holds for the other seat types.
        if (model.countInfantSeat <= 0) return
        model.countInfantSeat--
        onModelChanged()
    }

    fun addSeat() {
        if (seatsTotal() >= model.countChildren) return
        model.countSeat++
        onModelChanged()
    }

    fun removeSeat() {
        if (model.countSeat <= 0) return
        model.countSeat--
        onModelChanged()
    }

    fun addBooster() {
        if (seatsTotal() >= model.countChildren) return
        model.countBooster++
        onModelChanged()
    }

    fun removeBooster() {
        if (model.countBooster <= 0) return
        model.countBooster--
        onModelChanged()
    }

    // Service ids of the chosen seats, one per seat, for one ride.
    private fun seatIds(isReturn: Boolean): ArrayList<Int> {
        // The id list has one entry per chosen seat: two infant seats with a service id of 7 give
        // [7, 7].
        val ids = ArrayList<Int>()
        // A seat type that the ride's price does not offer adds no ids, even when its count is
        // above zero.
        seatService(INFANT_SEAT, isReturn)?.let { s -> repeat(model.countInfantSeat) { ids.add(s.id) } }
        seatService(SEAT, isReturn)?.let { s -> repeat(model.countSeat) { ids.add(s.id) } }
        seatService(BOOSTER, isReturn)?.let { s -> repeat(model.countBooster) { ids.add(s.id) } }
        return ids
    }

    /**
     * With a seat priced 300 and two seats chosen, and no booster service offered, the total is
     * 600; a missing service counts as 0.0.
     */
    private fun seatsPrice(isReturn: Boolean): Double =
        (seatService(INFANT_SEAT, isReturn)?.price ?: 0.0) * model.countInfantSeat +
            (seatService(SEAT, isReturn)?.price ?: 0.0) * model.countSeat +
            (seatService(BOOSTER, isReturn)?.price ?: 0.0) * model.countBooster

    /**
     * Writes the chosen seats and their price into both rides, then has the booking recalculate
     * the promo price against host.
     */
    fun updatePrice(host: String) {
        // With the return ride off, its ids are emptied and its seat price is set to 0.0.
        val isReturnRide = findAddressModel().model.isReturnRideEnable
        model.mainDetailsModel.childrenIdsList = seatIds(false)
        model.returnDetailsModel.childrenIdsList = if (isReturnRide) seatIds(true) else ArrayList()

        // The payment model is updated before the passengers state, and both are updated before
        // the promo recalculation reads the promo code.
        val payment = paymentModel()
        val paymentData = payment.dataModel as PaymentDataModel
        val mainPrice = seatsPrice(false)
        paymentData.model.mainPriceModel.childrenPrice = mainPrice
        paymentData.model.returnPriceModel.childrenPrice = if (isReturnRide) seatsPrice(true) else 0.0
        payment.update()
        selectPassengersState.update()
        // The screen shows the main ride's seat price only.
        seatPrice.value = mainPrice

        // Passes the host and the payment model's promo code to the contract.
        bookFindInteractor.setCredentials(host, paymentData.model.promoCode)
    }

    fun refreshBookState() {
        selectPassengersState.update()
        // Runs the state's validation with true and IndicateType.Common before the counts are
        // republished.
        selectPassengersState.validateDataModel(true, IndicateType.Common)
        publishCounts()
    }

    fun onSelfSwitchChanged(isSelfOrder: Boolean) {
        // An unchanged value returns early, so the model is not updated.
        if (model.isSelfOrder == isSelfOrder) return
        model.isSelfOrder = isSelfOrder
        onModelChanged()
    }

    // index: a position in the passenger list, or -1 (new), -2 (the user), -3 (first passenger
    // of an order for someone else).
    fun openPassengerEditor(index: Int) {
        // The dialog receives the address model's userId together with the editor index.
        showPassengerDialog.value = ValueEvent(Pair(findAddressModel().model.userId, index))
    }

    fun onPassengerSelected(passenger: Passenger) {
        // indexOf compares passengers with equals; a passenger not in the list opens nothing.
        val index = model.passengerList.indexOf(passenger)
        if (index != -1) openPassengerEditor(index)
    }

    fun removePassenger2(passenger: Passenger) {
        // The data model removes the passenger itself; the counters are then republished.
        dataModel.removePassenger(passenger)
        onModelChanged()
    }

    fun onInvalidPassengerAction(listener: SelfInvalidPassengerItem.ErrorStateListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        errorStateListener = listener
    }

    override fun onCleared() {
        errorStateListener = null
        // Without this, the contract's LiveData would keep a reference to this view model after it
        // is cleared.
        bookFindInteractor.getAdditionallyLiveData().removeObserver(sheetClosed)
        super.onCleared()
    }

    companion object {
        /**
         * Matched against AdditionalService.type in seatService.
         */
        private const val INFANT_SEAT = "infant_seat"
        private const val SEAT = "seat"
        private const val BOOSTER = "booster"
    }
}
