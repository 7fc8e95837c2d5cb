/*
 * Drives a booking screen for extra ride options: table greeting, tool-road surcharge, observer
 * phone, notes, internal number, cost centre and promo code. It reads four UI state models from
 * bookFindInteractor, pushes their fields into many private b0_2 holders exposed as read-only y_2
 * properties, and writes user edits back into the additionally and payment models. onCreate clears
 * the subscriptions, restores stored values through the public setters and subscribes to the
 * interactor's streams; onStart then pushes the remaining stored values. Each find-address
 * emission copies both rides' price data into two RidePriceState caches, then recomputes tool-road
 * price, greeting and table state, and table price, in that order.
 */
package app.session

import androidx.lifecycle.b0_2
import androidx.lifecycle.y_2

import app.book.account.BookingContract
import app.book.account.CitySearchSource
import app.lanvovio.AdditionalAddressRule as ShowAdditionallyAddressUseCase
import app.lanvovio.InternalNumberRule as ShowInternalNumberUseCase
import app.lanvovio.Mapper as ShowObserveThisRideFieldUseCase
import app.lanvovio.SwitchAndTableGreetingStateModel as SwitchAndTableGreetingParams
import app.lanvovio.SwitchMode as SwitchAndTableGreetingState
import app.lanvovio.GreetingMapper as SwitchAndTableGreetingStateUseCase
import app.navigation.BookingRouter
import app.provider.ChangeDelta
import app.provider.SignedDelta
import app.rx.addTo
import app.rx.subscribeOnNext
import app.scheduling.applyMaybeSchedulers
import app.scheduling.applySchedulers
import app.navigation.ScreenNavigator
import app.version.AccountRepository
import list.BaseViewModel
import list.TitledItem
import list.ValueEvent

import io.reactivex.disposables.Disposable


import ru.belrolia.iwayapp.domain.model.book.book.AdditionalService
import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyDataModel
import ru.belrolia.iwayapp.domain.model.book.book.DetailsAdditionallyModel
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressDataModel
import ru.belrolia.iwayapp.domain.model.book.book.PaymentDataModel
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersDataModel
import ru.belrolia.iwayapp.domain.model.book.book.startPlaceIsAirport
import ru.belrolia.iwayapp.domain.model.common.Indicate
import ru.belrolia.iwayapp.domain.model.common.UIStateModel

import timber.log.Timber
import vh.e_2

/**
 * Every collaborator comes in through the constructor. The four state models are read in the field
 * initialisers below, so bookFindInteractor must already be able to serve them when the view model
 * is built.
 */
class BookAdditionallyViewModel(
    private val bookFindInteractor: BookingContract,
    private val countryCodeInteractor: CitySearchSource,
    private val showObserveThisRideFieldUseCase: ShowObserveThisRideFieldUseCase,
    private val showAdditionallyAddressUseCase: ShowAdditionallyAddressUseCase,
    private val showInternalNumberUseCase: ShowInternalNumberUseCase,
    private val switchAndTableGreetingStateUseCase: SwitchAndTableGreetingStateUseCase,
    private val getTablePriceUseCase: SignedDelta,
    private val getToolRoadPriceUseCase: ChangeDelta,
    private val getFormattedPriceUseCase: AccountRepository,
    private val router: BookingRouter,
) : BaseViewModel() {

    /**
     * Must be assigned before applyPromoCode or reapplyPromoCode runs, because both pass it to
     * setCredentials and reading an unassigned lateinit throws.
     */
    lateinit var host: String
    /**
     * The four models are first read with false and read again with true in reloadModels. The
     * observeInvalid handler also replaces additionallyState, so methods always act on whichever
     * instance is current at call time.
     */
    private var additionallyState: UIStateModel<AdditionallyDataModel> = bookFindInteractor.getAdditionallyModel(false)
    private var paymentState: UIStateModel<PaymentDataModel> = bookFindInteractor.getPaymentModel(false)
    private var selectPassengersState: UIStateModel<SelectPassengersDataModel> =
        bookFindInteractor.getSelectPassengersModel(false)
    private var findAddressState: UIStateModel<FindAddressDataModel> = bookFindInteractor.getFindAddressModel(false)
    /**
     * Read once at construction from the first passengers model; reloadModels does not refresh it.
     */
    private val userName: String = selectPassengersState.dataModel.model.user.name

    /**
     * Set in onCreate to the subscription that copies the main passenger name from the passengers
     * model. setMainPassengerForTable disposes it once the user types a different name, so later
     * model emissions stop overwriting that name.
     */
    private lateinit var mainPassengerModelDisposable: Disposable
    private lateinit var returnPassengerModelDisposable: Disposable
    /**
     * Reassigned on every onCreate; the isInitialized check guards the first run, when nothing has
     * been assigned yet.
     */
    private lateinit var updateUserDisposable: Disposable
    private var recreateDisposable: Disposable? = null
    /**
     * Kept so that each find-address emission can drop the previous indicate-fields subscription
     * before it opens a new one.
     */
    private var indicateFieldsDisposable: Disposable? = null

    /**
     * Per-ride caches filled from the find-address model and read by the greeting, table-price and
     * tool-road logic. This avoids re-reading the current price on every user action.
     */
    val mainRideState = RidePriceState()
    val returnRideState = RidePriceState()
    /**
     * Local copies of user edits. The observeInvalid handler writes them onto the fresh
     * additionally model; notes and internalNumber are only written when not blank,
     * observeRideEnabled is always written.
     */
    private var notes: String = ""
    private var internalNumber: String = ""
    private var observeRideEnabled: Boolean = false

    /**
     * Each private holder is written only inside this class and exposed to observers through the
     * matching read-only y_2 property declared beside it.
     */
    private val observeRideFieldVisible = b0_2<Boolean>()
    val observeRideFieldVisibleLive: y_2<Boolean> = observeRideFieldVisible

    private val mainToolRoadAvailable = b0_2<Boolean>()
    val mainToolRoadAvailableLive: y_2<Boolean> = mainToolRoadAvailable

    private val toolRoadSwitchState = b0_2<Boolean>()
    val toolRoadSwitchLive: y_2<Boolean> = toolRoadSwitchState

    private val toolRoadTotalPrice = b0_2<Double>()
    val toolRoadTotalPriceLive: y_2<Double> = toolRoadTotalPrice

    private val observeRideSwitch = b0_2<Boolean>()
    val observeRideSwitchLive: y_2<Boolean> = observeRideSwitch

    private val observerPhone = b0_2<String>()
    val observerPhoneLive: y_2<String> = observerPhone

    private val additionalAddressVisible = b0_2<Boolean>()
    val additionalAddressVisibleLive: y_2<Boolean> = additionalAddressVisible

    private val additionalAddressSwitch = b0_2<Boolean>()
    val additionalAddressSwitchLive: y_2<Boolean> = additionalAddressSwitch

    private val internalNumberVisible = b0_2<Boolean>()
    val internalNumberVisibleLive: y_2<Boolean> = internalNumberVisible

    private val internalNumberText = b0_2<String>()
    val internalNumberTextLive: y_2<String> = internalNumberText

    private val additionalServicesVisible = b0_2<Boolean>()
    val additionalServicesVisibleLive: y_2<Boolean> = additionalServicesVisible

    /**
     * first is whether a table meeting is available for either ride; second is whether the tool
     * road is also available in that case (see updateGreetingState).
     */
    private val greetingVisibility = b0_2<Pair<Boolean, Boolean>>()
    val greetingVisibilityLive: y_2<Pair<Boolean, Boolean>> = greetingVisibility

    private val mainFlexibleTariff = b0_2<Boolean>()
    val mainFlexibleTariffLive: y_2<Boolean> = mainFlexibleTariff

    private val mainGreetingEnabled = b0_2<Boolean>()
    val mainGreetingEnabledLive: y_2<Boolean> = mainGreetingEnabled

    private val mainGreetingSwitch = b0_2<Boolean>()
    val mainGreetingSwitchLive: y_2<Boolean> = mainGreetingSwitch

    /**
     * first says whether the main greeting is on or shown; second is true only when that holds and
     * the main ride starts at an airport.
     */
    private val mainGreetingVisibility = b0_2<Pair<Boolean, Boolean>>()
    val mainGreetingVisibilityLive: y_2<Pair<Boolean, Boolean>> = mainGreetingVisibility

    private val mainTableSelectable = b0_2<Boolean>()
    val mainTableSelectableLive: y_2<Boolean> = mainTableSelectable

    private val mainPricePositive = b0_2<Boolean>()
    val mainPricePositiveLive: y_2<Boolean> = mainPricePositive

    private val mainFormattedPrice = b0_2<String>()
    val mainFormattedPriceLive: y_2<String> = mainFormattedPrice

    private val mainTableVisible = b0_2<Boolean>()
    val mainTableVisibleLive: y_2<Boolean> = mainTableVisible

    private val mainPassengerName = b0_2<String>()
    val mainPassengerNameLive: y_2<String> = mainPassengerName

    private val mainDefaultPassengerName = b0_2<String>()
    val mainDefaultPassengerNameLive: y_2<String> = mainDefaultPassengerName

    private val returnGreetingEnabled = b0_2<Boolean>()
    val returnGreetingEnabledLive: y_2<Boolean> = returnGreetingEnabled

    private val returnGreetingSwitch = b0_2<Boolean>()
    val returnGreetingSwitchLive: y_2<Boolean> = returnGreetingSwitch

    private val returnGreetingVisibility = b0_2<Pair<Boolean, Boolean>>()
    val returnGreetingVisibilityLive: y_2<Pair<Boolean, Boolean>> = returnGreetingVisibility

    private val returnTableSelectable = b0_2<Boolean>()
    val returnTableSelectableLive: y_2<Boolean> = returnTableSelectable

    private val returnPricePositive = b0_2<Boolean>()
    val returnPricePositiveLive: y_2<Boolean> = returnPricePositive

    private val returnTableVisible = b0_2<Boolean>()
    val returnTableVisibleLive: y_2<Boolean> = returnTableVisible

    private val returnPassengerName = b0_2<String>()
    val returnPassengerNameLive: y_2<String> = returnPassengerName

    private val returnFormattedPrice = b0_2<String>()
    val returnFormattedPriceLive: y_2<String> = returnFormattedPrice

    private val returnDefaultPassengerName = b0_2<String>()
    val returnDefaultPassengerNameLive: y_2<String> = returnDefaultPassengerName

    private val observerPhoneCode = b0_2<String>()
    val observerPhoneCodeLive: y_2<String> = observerPhoneCode

    private val mainIndicateFields = b0_2<Set<Indicate>>()
    val mainIndicateFieldsLive: y_2<Set<Indicate>> = mainIndicateFields

    private val flexibleTariffEnabled = b0_2<Boolean>()
    val flexibleTariffEnabledLive: y_2<Boolean> = flexibleTariffEnabled

    private val notesText = b0_2<String>()
    val notesTextLive: y_2<String> = notesText

    /**
     * The same integer is passed to ScreenNavigator.pageScreen in openCostCenter and paired with
     * the cost-centre text in costCenterSummary.
     */
    private val costCenterControl = b0_2<Int>()
    val costCenterControlLive: y_2<Int> = costCenterControl

    private val costCenterSummary = b0_2<Pair<String, Int>>()
    val costCenterSummaryLive: y_2<Pair<String, Int>> = costCenterSummary

    private val promoCodeMessage = b0_2<String?>()
    val promoCodeMessageLive: y_2<String?> = promoCodeMessage

    /**
     * Typed Any because it carries either a ValueEvent wrapping a discount result or a fresh
     * TitledItem once calculation stops.
     */
    private val calculatorResult = b0_2<Any>()
    val calculatorResultLive: y_2<Any> = calculatorResult

    private val promoCode = b0_2<String?>()
    val promoCodeLive: y_2<String?> = promoCode

    private val ralneNixEnabled = b0_2<Boolean>()
    val ralneNixEnabledLive: y_2<Boolean> = ralneNixEnabled

    /**
     * Reads all four models again with true, then reruns onCreate and onStart. onCreate's
     * disposables.clear() also disposes the subscription whose emission called this method;
     * onCreate then subscribes a new one in its place.
     */
    private fun reloadModels() {
        findAddressState = bookFindInteractor.getFindAddressModel(true)
        selectPassengersState = bookFindInteractor.getSelectPassengersModel(true)
        additionallyState = bookFindInteractor.getAdditionallyModel(true)
        paymentState = bookFindInteractor.getPaymentModel(true)
        onCreate()
        onStart()
    }

    /**
     * Returns false when no main price has been cached, when that price has payedRoad set (the
     * service is stored as null then), or when the service is not a tool-road service.
     */
    private fun isToolRoadAvailable(): Boolean {
        val service = mainRideState.toolRoadService
        return service != null && service.isToolRoadService()
    }

    /**
     * Copies the return ride first, then the main ride. The return tablePrice is refreshed only
     * while the return ride is enabled, so a disabled return ride keeps its previous value (0.0 at
     * first).
     */
    private fun onFindAddressChanged(model: UIStateModel<FindAddressDataModel>) {
        val returnPrice = model.dataModel.model.returnRide.currentPrice
        if (returnPrice != null) {
            returnRideState.priceId = returnPrice.priceId
            returnRideState.tableService = returnPrice.getFlexibleTableAdditionalServices()
            // A price with payedRoad true gets no tool-road service, which makes
            // isToolRoadAvailable false for the main ride.
            returnRideState.toolRoadService =
                if (!returnPrice.payedRoad) returnPrice.getToolRoadAdditionalServices() else null
            returnRideState.startPlaceIsAirport = returnPrice.startPlaceIsAirport
            returnRideState.flexibleTariff = returnPrice.flexibleTariff
            returnRideState.meetingWithTable = returnPrice.carClass.meetingWithTable
            if (model.dataModel.model.isReturnRideEnable) {
                returnRideState.tablePrice = returnPrice.getFlexibleTableAdditionalServices()?.price ?: 0.0
            }
        }
        val mainPrice = model.dataModel.model.mainRide.currentPrice
        if (mainPrice != null) {
            mainRideState.priceId = mainPrice.priceId
            mainRideState.tablePrice = mainPrice.getFlexibleTableAdditionalServices()?.price ?: 0.0
            mainRideState.tableService = mainPrice.getFlexibleTableAdditionalServices()
            mainRideState.toolRoadService =
                if (!mainPrice.payedRoad) mainPrice.getToolRoadAdditionalServices() else null
            mainRideState.startPlaceIsAirport = mainPrice.startPlaceIsAirport
            mainRideState.flexibleTariff = mainPrice.flexibleTariff
            mainRideState.meetingWithTable = mainPrice.carClass.meetingWithTable
            // Availability is posted before setToolRoadSwitch, which files the stored switch under
            // the priceId set just above in checkToolRoadPriceIdHash and recomputes the total.
            mainToolRoadAvailable.p(isToolRoadAvailable())
            setToolRoadSwitch(additionallyState.dataModel.model.stateToolRoadSwitch)
        }
        // updateGreetingState may rewrite each ride's stateGreetingSwitch, and updateTablePrice
        // reads those flags. Table price must therefore be computed after greeting state, or it
        // would use the previous switch values.
        updateToolRoadPrice()
        updateGreetingState(model.dataModel)
        updateTablePrice()
        // The displayed prices come from RidePriceState.tablePrice, which is the raw service
        // price, not the value updateTablePrice stores in the payment model.
        mainFormattedPrice.p(getFormattedPriceUseCase.format(mainRideState.tablePrice))
        returnFormattedPrice.p(getFormattedPriceUseCase.format(returnRideState.tablePrice))
        // Each find-address emission replaces the previous indicate-fields subscription.
        indicateFieldsDisposable?.dispose()
        indicateFieldsDisposable = additionallyState.indicateFieldObservable
            .subscribe { fields -> mainIndicateFields.p(fields) }
            .addTo(disposables)
        // Set on every emission, even when neither ride has a current price.
        ralneNixEnabled.p(model.dataModel.model.isRalneNixEnabled)
    }

    // Applies the computed switch/greeting states of one ride to its live data and details model
    private fun applyGreetingStates(
        states: Pair<SwitchAndTableGreetingState, SwitchAndTableGreetingState>,
        rideState: RidePriceState,
        details: DetailsAdditionallyModel,
        isAirport: Boolean,
        greetingSwitch: b0_2<Boolean>,
        greetingEnabled: b0_2<Boolean>,
        greetingVisibility: b0_2<Pair<Boolean, Boolean>>,
        pricePositive: b0_2<Boolean>,
    ) {
        // The first state decides the switch. Enabled forces it on, Hidden keeps the stored
        // choice, and Disabled forces it off with a non-positive price.
        when (states.first) {
            is SwitchAndTableGreetingState.Enabled -> {
                // Enabled turns the switch on and shows the greeting. The visibility's second part
                // carries isAirport, for example true to true for an airport pickup.
                greetingEnabled.p(true)
                greetingSwitch.p(true)
                greetingVisibility.p(true to isAirport)
                details.stateGreetingSwitch = true
                pricePositive.p(rideState.tablePrice > 0.0)
            }
            is SwitchAndTableGreetingState.Hidden -> {
                // Hidden keeps the switch enabled but restores the user's stored choice instead of
                // forcing it on.
                greetingEnabled.p(true)
                greetingSwitch.p(details.stateGreetingSwitch)
                pricePositive.p(rideState.tablePrice > 0.0)
            }
            is SwitchAndTableGreetingState.Disabled -> {
                // Disabled turns everything off and clears the stored choice; the price is
                // reported non-positive whatever the table price is.
                greetingSwitch.p(false)
                greetingEnabled.p(false)
                details.stateGreetingSwitch = false
                pricePositive.p(false)
            }
        }
        // An Enabled second state overrides the switch result for visibility and stores the switch
        // as on. For example, Disabled first and Enabled second give switch false but visibility
        // true to false, and stateGreetingSwitch becomes true.
        if (states.second is SwitchAndTableGreetingState.Enabled) {
            greetingVisibility.p(true to (isAirport && states.first is SwitchAndTableGreetingState.Enabled))
            details.stateGreetingSwitch = true
            return
        }
        // Otherwise visibility follows the stored flag. Hidden with a stored true and a
        // non-airport start gives true to false; a stored false gives false to false.
        val stateGreetingSwitch = details.stateGreetingSwitch
        greetingVisibility.p(stateGreetingSwitch to (stateGreetingSwitch && isAirport))
    }

    /**
     * With no main price nothing about greetings is computed: the section is hidden and only
     * tool-road availability decides whether additional services show.
     */
    private fun updateGreetingState(model: FindAddressDataModel) {
        val mainPrice = model.model.mainRide.currentPrice
        val returnPrice = model.model.returnRide.currentPrice
        if (mainPrice == null) {
            greetingVisibility.p(false to false)
            additionalServicesVisible.p(isToolRoadAvailable())
            return
        }
        // Both rides go through the same state mapper; the table-service flags default to false
        // when the price has no flexible table service.
        val mainStates = switchAndTableGreetingStateUseCase.map(
            SwitchAndTableGreetingParams(
                mainPrice.flexibleTariff,
                mainPrice.flexibleTariffAgreement,
                mainPrice.getFlexibleTableAdditionalServices()?.isFlexibleTableService() ?: false,
                mainPrice.getFlexibleTableAdditionalServices()?.default_include ?: false,
                mainPrice.startPlace,
                model.model.mainRide.startPlaceIsHotel,
            )
        )
        // A ride has a greeting unless its first state is Disabled while its second is not
        // Enabled.
        val mainHasGreeting = mainStates.first !is SwitchAndTableGreetingState.Disabled ||
            mainStates.second is SwitchAndTableGreetingState.Enabled
        var returnStates: Pair<SwitchAndTableGreetingState, SwitchAndTableGreetingState>? = null
        if (returnPrice != null) {
            // Return states are computed only when a return price exists and the return ride is
            // enabled; otherwise returnStates stays null and returnHasGreeting is false.
            val price = if (model.model.isReturnRideEnable) returnPrice else null
            if (price != null) {
                returnStates = switchAndTableGreetingStateUseCase.map(
                    SwitchAndTableGreetingParams(
                        price.flexibleTariff,
                        price.flexibleTariffAgreement,
                        price.getFlexibleTableAdditionalServices()?.isFlexibleTableService() ?: false,
                        price.getFlexibleTableAdditionalServices()?.default_include ?: false,
                        price.startPlace,
                        model.model.returnRide.startPlaceIsHotel,
                    )
                )
            }
        }
        val returnHasGreeting = returnStates != null &&
            (returnStates.first !is SwitchAndTableGreetingState.Disabled ||
                returnStates.second is SwitchAndTableGreetingState.Enabled)
        mainFlexibleTariff.p(mainPrice.flexibleTariff)
        // When neither ride offers a greeting, the same hidden result as the no-price case is
        // posted and per-ride holders keep their earlier values.
        if (!mainHasGreeting && !returnHasGreeting) {
            greetingVisibility.p(false to false)
            additionalServicesVisible.p(isToolRoadAvailable())
            return
        }
        // The main ride counts only with a flexible tariff; the return ride counts whenever it is
        // enabled and its car class has a table meeting.
        val meetingAvailable = (mainPrice.carClass.meetingWithTable && mainPrice.flexibleTariff) ||
            (model.model.isReturnRideEnable && returnPrice?.carClass?.meetingWithTable == true)
        val toolRoadWithMeeting = meetingAvailable && isToolRoadAvailable()
        greetingVisibility.p(meetingAvailable to toolRoadWithMeeting)
        // && binds tighter than ||, so this is (meetingAvailable && main flexible tariff) || tool
        // road available.
        additionalServicesVisible.p(meetingAvailable && mainPrice.flexibleTariff || isToolRoadAvailable())
        applyGreetingStates(
            mainStates,
            mainRideState,
            additionallyState.dataModel.model.mainRideDetails,
            mainRideState.startPlaceIsAirport,
            mainGreetingSwitch,
            mainGreetingEnabled,
            mainGreetingVisibility,
            mainPricePositive,
        )
        // The main table is shown only for a car class with a table meeting, and only when the
        // holders applyGreetingStates just wrote report it as enabled or visible, read back
        // through f().
        val mainTableShown = mainPrice.carClass.meetingWithTable &&
            (mainGreetingEnabled.f() == true || mainGreetingVisibility.f()?.first == true)
        mainTableVisible.p(mainTableShown)
        mainTableSelectable.p(mainTableShown)
        if (model.model.isReturnRideEnable && returnStates != null) {
            applyGreetingStates(
                returnStates,
                returnRideState,
                additionallyState.dataModel.model.returnRideDetails,
                returnRideState.startPlaceIsAirport,
                returnGreetingSwitch,
                returnGreetingEnabled,
                returnGreetingVisibility,
                returnPricePositive,
            )
            // returnStates is assigned only when returnPrice is non-null, so returnPrice is
            // non-null on this path.
            val returnTableShown = returnPrice!!.carClass.meetingWithTable &&
                (returnGreetingEnabled.f() == true || returnGreetingVisibility.f()?.first == true)
            returnTableVisible.p(returnTableShown)
            returnTableSelectable.p(returnTableShown)
            // When the main table stays hidden but the return ride has a table meeting without a
            // flexible tariff, the main table controls follow the return greeting and the return
            // switch is stored as returnTableShown.
            if (!mainTableShown && !returnPrice.flexibleTariff && returnPrice.carClass.meetingWithTable) {
                val returnGreetingShown =
                    returnGreetingEnabled.f() == true || returnGreetingVisibility.f()?.first == true
                mainTableVisible.p(returnGreetingShown)
                mainTableSelectable.p(returnGreetingShown)
                mainGreetingVisibility.p(returnGreetingShown to false)
                additionallyState.dataModel.model.returnRideDetails.stateGreetingSwitch = returnTableShown
            }
            return
        }
        // Reached when the return ride is disabled or has no price; only visibility is cleared,
        // selectability keeps its last value.
        returnTableVisible.p(false)
    }

    /**
     * The third argument is true only when the ride has a table meeting, a flexible tariff and its
     * greeting switch on. A ride without a table service passes 0.0 and false.
     */
    private fun updateTablePrice() {
        val mainPriceModel = paymentState.dataModel.model.mainPriceModel
        mainPriceModel.tablePrice = getTablePriceUseCase.calculate(
            mainRideState.tableService?.price ?: 0.0,
            mainRideState.tableService?.default_include ?: false,
            mainRideState.meetingWithTable && mainRideState.flexibleTariff &&
                additionallyState.dataModel.model.mainRideDetails.stateGreetingSwitch,
        )
        val returnPriceModel = paymentState.dataModel.model.returnPriceModel
        returnPriceModel.tablePrice = getTablePriceUseCase.calculate(
            returnRideState.tableService?.price ?: 0.0,
            returnRideState.tableService?.default_include ?: false,
            returnRideState.meetingWithTable && returnRideState.flexibleTariff &&
                additionallyState.dataModel.model.returnRideDetails.stateGreetingSwitch,
        )
        // A single update after both rides are written, so the payment model is pushed once with
        // both table prices.
        paymentState.update()
    }

    /**
     * Both rides use the same tool-road switch. The return ride's service is passed even when the
     * return ride is disabled, unlike the total shown by setToolRoadSwitch.
     */
    private fun updateToolRoadPrice() {
        val mainPriceModel = paymentState.dataModel.model.mainPriceModel
        mainPriceModel.toolRoadPrice = getToolRoadPriceUseCase.calculate(
            mainRideState.toolRoadService?.price ?: 0.0,
            mainRideState.toolRoadService?.default_include ?: false,
            additionallyState.dataModel.model.stateToolRoadSwitch,
        )
        val returnPriceModel = paymentState.dataModel.model.returnPriceModel
        returnPriceModel.toolRoadPrice = getToolRoadPriceUseCase.calculate(
            returnRideState.toolRoadService?.price ?: 0.0,
            returnRideState.toolRoadService?.default_include ?: false,
            additionallyState.dataModel.model.stateToolRoadSwitch,
        )
        paymentState.update()
    }

    /**
     * Does nothing for a null or empty stored code; otherwise it shows the code again and resends
     * it together with host.
     */
    fun reapplyPromoCode() {
        val code = paymentState.dataModel.model.promoCode
        if (!code.isNullOrEmpty()) {
            promoCode.p(code)
            applyPromoCode(code)
        }
    }

    /**
     * The typed text is stored in the model only inside map, so only when the search emits a
     * value. On error only the holder gets the text. Region and phone code change only for a
     * non-null result, and only that case calls updateAdditionally.
     */
    fun onObserverPhoneChanged(phoneText: String) {
        countryCodeInteractor.searchCities(phoneText).applyMaybeSchedulers()
            .map { country ->
                additionallyState.dataModel.model.observerPhone = phoneText
                observerPhone.p(phoneText)
                country
            }
            .subscribe({ phone ->
                if (phone != null) {
                    observerPhoneCode.p(phone.phoneCode.first())
                    additionallyState.dataModel.model.observerPhoneRegion = phone.countryCode
                    bookFindInteractor.updateAdditionally(false)
                }
            }, { error ->
                Timber.d(error)
                observerPhone.p(phoneText)
            })
            .addTo(disposables)
    }

    /**
     * Requires host to be set; the result arrives later through observeLoading and
     * observeDiscounts, subscribed in onCreate.
     */
    fun applyPromoCode(promoCode: String) {
        bookFindInteractor.setCredentials(host, promoCode)
    }

    /**
     * The required-fields error is cleared even when the value is unchanged; the early return then
     * skips the model write and update.
     */
    fun setObserveRide(enabled: Boolean) {
        bookFindInteractor.clearRequiredFieldsError()
        if (observeRideSwitch.f() == enabled) {
            return
        }
        additionallyState.dataModel.model.stateObserveRideSwitch = enabled
        bookFindInteractor.updateAdditionally(false)
        observeRideEnabled = enabled
        observeRideSwitch.p(enabled)
    }

    /**
     * Clears the model and the holders but does not call updateAdditionally, so the interactor is
     * not told until a later update.
     */
    fun clearObserverPhone() {
        additionallyState.dataModel.model.observerPhone = ""
        additionallyState.dataModel.model.observerPhoneRegion = ""
        observerPhoneCode.p("")
        observerPhone.p("")
    }

    /**
     * Both rides' restatedCost goes back to 0.0 and the payment model is pushed before the promo
     * holders are cleared.
     */
    fun clearPromoCode() {
        paymentState.dataModel.model.promoCode = ""
        paymentState.dataModel.model.mainPriceModel.restatedCost = 0.0
        paymentState.dataModel.model.returnPriceModel.restatedCost = 0.0
        paymentState.update()
        promoCode.p(null)
        promoCodeMessage.p(null)
    }

    /**
     * Only the model string changes; costCenterSummary shows the old text until onStart posts it
     * again.
     */
    fun clearCostCenter() {
        additionallyState.dataModel.model.costCenterString = ""
    }

    /**
     * Writes stateSwitchAdditionalAddress, while onCreate restores from
     * showAdditionalAddressContainer, a different field.
     */
    fun setAdditionalAddressSwitch(enabled: Boolean) {
        bookFindInteractor.clearRequiredFieldsError()
        if (additionalAddressSwitch.f() == enabled) {
            return
        }
        additionallyState.dataModel.model.stateSwitchAdditionalAddress = enabled
        additionalAddressSwitch.p(enabled)
    }

    /**
     * The additionally model is validated with true each time the screen stops being visible;
     * nothing runs when it becomes visible.
     */
    override fun onActiveChanged(visible: Boolean) {
        super.onActiveChanged(visible)
        if (!visible) {
            additionallyState.validateDataModel(true)
        }
    }

    /**
     * Keep-state is set before navigating, so the interactor is told before the cost-centre screen
     * opens.
     */
    fun openCostCenter() {
        bookFindInteractor.setKeepState(true)
        router.navigateTo(ScreenNavigator.pageScreen(additionallyState.dataModel.model.costCenterControl))
    }

    /**
     * The visibility's second part needs the switch on and an airport start; checked true at a
     * non-airport start gives true to false. updateTablePrice then pushes the new table price to
     * the payment model.
     */
    fun setMainGreetingSwitch(checked: Boolean) {
        bookFindInteractor.clearRequiredFieldsError()
        if (mainGreetingSwitch.f() == checked) {
            return
        }
        mainGreetingSwitch.p(checked)
        mainGreetingVisibility.p(checked to (checked && mainRideState.startPlaceIsAirport))
        additionallyState.dataModel.model.mainRideDetails.stateGreetingSwitch = checked
        updateTablePrice()
    }

    fun setReturnGreetingSwitch(checked: Boolean) {
        bookFindInteractor.clearRequiredFieldsError()
        if (returnGreetingSwitch.f() == checked) {
            return
        }
        returnGreetingSwitch.p(checked)
        returnGreetingVisibility.p(checked to (checked && returnRideState.startPlaceIsAirport))
        additionallyState.dataModel.model.returnRideDetails.stateGreetingSwitch = checked
        updateTablePrice()
    }

    /**
     * Runs on every call with no equal-value check. The choice is recorded per main priceId. The
     * total adds the return price only for an enabled return ride: main 5.0 and return 3.0 give
     * 8.0, or 5.0 when the return ride is off.
     */
    fun setToolRoadSwitch(enabled: Boolean) {
        bookFindInteractor.clearRequiredFieldsError()
        additionallyState.dataModel.model.checkToolRoadPriceIdHash[mainRideState.priceId] = enabled
        val mainToolRoadPrice = mainRideState.toolRoadService?.price ?: 0.0
        val returnToolRoadPrice = if (findAddressState.dataModel.model.isReturnRideEnable) {
            returnRideState.toolRoadService?.price ?: 0.0
        } else {
            0.0
        }
        // The total is posted whether enabled is true or false; toolRoadSwitchState is not updated
        // here.
        toolRoadTotalPrice.p(mainToolRoadPrice + returnToolRoadPrice)
        additionallyState.dataModel.model.stateToolRoadSwitch = enabled
        updateToolRoadPrice()
    }

    /**
     * An empty text is stored but does not trigger updateAdditionally.
     */
    fun setInternalNumber(text: String) {
        bookFindInteractor.clearRequiredFieldsError()
        additionallyState.dataModel.model.internalNumberString = text
        internalNumber = text
        if (text.isNotEmpty()) {
            bookFindInteractor.updateAdditionally(false)
        }
    }

    /**
     * The passenger subscription is dropped only for a non-empty name that differs from the shown
     * one. Empty or repeated input keeps automatic updates from the passengers model.
     */
    fun setMainPassengerForTable(name: String) {
        bookFindInteractor.clearRequiredFieldsError()
        if (::mainPassengerModelDisposable.isInitialized &&
            !mainPassengerModelDisposable.isDisposed && name.isNotEmpty() && name != mainPassengerName.f()
        ) {
            mainPassengerModelDisposable.dispose()
        }
        additionallyState.dataModel.model.mainRideDetails.firstPassengerForTable = name
        // greetingTable is shared with setMainTabletText, so whichever setter ran last decides
        // what observeInvalid writes back.
        mainRideState.greetingTable = name
    }

    /**
     * Marks the greeting text as user-set by clearing greetingTableDefault. No shown code sets it
     * back to true.
     */
    fun setMainTabletText(text: String) {
        bookFindInteractor.clearRequiredFieldsError()
        additionallyState.dataModel.model.mainRideDetails.tabletText = text
        mainRideState.greetingTable = text
        mainRideState.greetingTableDefault = false
        bookFindInteractor.updateAdditionally(false)
    }

    /**
     * Pushes with additionallyState.update rather than bookFindInteractor.updateAdditionally,
     * unlike the other text setters.
     */
    fun setNotes(text: String) {
        bookFindInteractor.clearRequiredFieldsError()
        notes = text
        additionallyState.dataModel.model.notes = text
        additionallyState.update()
    }

    fun setReturnPassengerForTable(name: String) {
        bookFindInteractor.clearRequiredFieldsError()
        if (::returnPassengerModelDisposable.isInitialized &&
            !returnPassengerModelDisposable.isDisposed && name.isNotEmpty() && name != returnPassengerName.f()
        ) {
            returnPassengerModelDisposable.dispose()
        }
        additionallyState.dataModel.model.returnRideDetails.firstPassengerForTable = name
        returnRideState.greetingTable = name
    }

    fun setReturnTabletText(text: String) {
        bookFindInteractor.clearRequiredFieldsError()
        additionallyState.dataModel.model.returnRideDetails.tabletText = text
        returnRideState.greetingTable = text
        returnRideState.greetingTableDefault = false
        bookFindInteractor.updateAdditionally(false)
    }

    /**
     * Clearing first drops every earlier subscription, so repeated runs from reloadModels do not
     * stack duplicate observers.
     */
    override fun onCreate() {
        disposables.clear()
        // Both default names come from the current user name in the passengers model.
        mainDefaultPassengerName.n(selectPassengersState.dataModel.model.user.name)
        returnDefaultPassengerName.n(selectPassengersState.dataModel.model.user.name)
        observeRideFieldVisible.p(showObserveThisRideFieldUseCase.isVisible(additionallyState.dataModel.model))
        additionalAddressVisible.p(showAdditionallyAddressUseCase.isVisible(additionallyState.dataModel.model))
        additionalAddressSwitch.p(additionallyState.dataModel.model.stateSwitchAdditionalAddress)
        internalNumberVisible.p(showInternalNumberUseCase.isVisible(additionallyState.dataModel.model))
        observerPhone.p(additionallyState.dataModel.model.observerPhone)
        costCenterControl.p(additionallyState.dataModel.model.costCenterControl)
        costCenterSummary.p(
            additionallyState.dataModel.model.costCenterString to additionallyState.dataModel.model.costCenterControl
        )
        toolRoadSwitchState.p(additionallyState.dataModel.model.stateToolRoadSwitch)
        // Additional services and both tables start hidden; later find-address emissions recompute
        // them from the current prices.
        additionalServicesVisible.p(false)
        mainTableVisible.p(false)
        mainTableSelectable.p(false)
        returnTableVisible.p(false)
        returnTableSelectable.p(false)
        // Each setter below returns early when the value equals the current live value, so these
        // restore calls only take effect when they differ. They still call clearRequiredFieldsError every
        // time. The tablet-text setters also set greetingTableDefault to false and call
        // updateAdditionally.
        setMainGreetingSwitch(additionallyState.dataModel.model.mainRideDetails.stateGreetingSwitch)
        setReturnGreetingSwitch(additionallyState.dataModel.model.returnRideDetails.stateGreetingSwitch)
        setMainTabletText(additionallyState.dataModel.model.mainRideDetails.tabletText)
        setReturnTabletText(additionallyState.dataModel.model.returnRideDetails.tabletText)
        setAdditionalAddressSwitch(additionallyState.dataModel.model.showAdditionalAddressContainer)
        setObserveRide(additionallyState.dataModel.model.stateObserveRideSwitch)
        setNotes(additionallyState.dataModel.model.notes)
        setInternalNumber(additionallyState.dataModel.model.internalNumberString)
        // Subscribes to a freshly read find-address model rather than findAddressState, so a model
        // swapped by the interactor is still observed.
        bookFindInteractor.getFindAddressModel(false).observable
            .subscribe { model -> onFindAddressChanged(model) }
            .addTo(disposables)
        // Name choice: a self order uses the user's name, otherwise the first listed passenger,
        // otherwise "". For example, a non-self order with passengers A and B shows A.
        mainPassengerModelDisposable = bookFindInteractor.getSelectPassengersModel(false).observable
            .subscribe { model ->
                val passengers = model.dataModel.model
                val name = if (passengers.isSelfOrder) {
                    passengers.user.name
                } else if (passengers.passengerList.isNotEmpty()) {
                    passengers.passengerList.first().name
                } else {
                    ""
                }
                mainPassengerName.p(name)
            }
            .addTo(disposables)
        // Same name choice for the return ride, kept in a separate disposable so each ride can
        // stop its own updates.
        returnPassengerModelDisposable = bookFindInteractor.getSelectPassengersModel(false).observable
            .subscribe { model ->
                val passengers = model.dataModel.model
                val name = if (passengers.isSelfOrder) {
                    passengers.user.name
                } else if (passengers.passengerList.isNotEmpty()) {
                    passengers.passengerList.first().name
                } else {
                    ""
                }
                returnPassengerName.p(name)
            }
            .addTo(disposables)
        // Each submit attempt clears the fields' focus (the fragment's clearAllFocus).
        bookFindInteractor.observeSeats()
            .subscribe { enabled -> flexibleTariffEnabled.p(enabled) }
            .addTo(disposables)
        // Also disposed explicitly, although disposables.clear() at the top of onCreate covers it
        // as well.
        if (::updateUserDisposable.isInitialized) {
            updateUserDisposable.dispose()
        }
        // Error emissions and fare emissions both trigger a full reload; only the fares stream has
        // applySchedulers applied here.
        updateUserDisposable = bookFindInteractor.observeErrors()
            .subscribeOnNext { reloadModels() }
            .addTo(disposables)
        bookFindInteractor.observeFares().applySchedulers()
            .subscribeOnNext { reloadModels() }
            .addTo(disposables)
        // Swaps in a fresh additionally model with false and writes the cached local edits onto
        // it. This keeps typed notes, greeting text, internal number and observe switch from being
        // lost.
        recreateDisposable = bookFindInteractor.observeInvalid()
            .subscribeOnNext {
                additionallyState = bookFindInteractor.getAdditionallyModel(false)
                if (notes.isNotBlank()) {
                    additionallyState.dataModel.model.notes = notes
                }
                if (mainRideState.greetingTable.isNotBlank()) {
                    // The cached greetingTable goes into both the passenger-for-table and
                    // tablet-text fields, whichever setter produced it.
                    additionallyState.dataModel.model.mainRideDetails.firstPassengerForTable =
                        mainRideState.greetingTable
                    additionallyState.dataModel.model.mainRideDetails.tabletText = mainRideState.greetingTable
                }
                if (returnRideState.greetingTable.isNotBlank()) {
                    additionallyState.dataModel.model.returnRideDetails.firstPassengerForTable =
                        returnRideState.greetingTable
                    additionallyState.dataModel.model.returnRideDetails.tabletText = returnRideState.greetingTable
                }
                if (internalNumber.isNotBlank()) {
                    additionallyState.dataModel.model.internalNumberString = internalNumber
                }
                additionallyState.dataModel.model.stateObserveRideSwitch = observeRideEnabled
                costCenterControl.p(additionallyState.dataModel.model.costCenterControl)
            }
            .addTo(disposables)
        // Each loading emission replaces the promo message, including a null one.
        bookFindInteractor.observeLoading()
            .subscribeOnNext { message -> promoCodeMessage.p(message) }
            .addTo(disposables)
        bookFindInteractor.observeDiscounts()
            .subscribeOnNext { result -> calculatorResult.p(ValueEvent(result)) }
            .addTo(disposables)
        // When calculation ends, a new TitledItem replaces the last ValueEvent in
        // calculatorResult.
        bookFindInteractor.observeAdditional()
            .subscribeOnNext { calculating ->
                if (!calculating) {
                    calculatorResult.p(TitledItem())
                }
            }
            .addTo(disposables)
    }

    /**
     * A stored empty promo code leaves the promoCode holder as it was instead of clearing it.
     */
    override fun onStart() {
        super.onStart()
        val code = paymentState.dataModel.model.promoCode
        if (!code.isNullOrEmpty()) {
            promoCode.p(code)
        }
        internalNumberText.p(additionallyState.dataModel.model.internalNumberString)
        notesText.p(additionallyState.dataModel.model.notes)
        observeRideSwitch.p(additionallyState.dataModel.model.stateObserveRideSwitch)
        // These overwrite the names posted by the passenger subscriptions with the names stored in
        // the additionally model.
        mainPassengerName.p(additionallyState.dataModel.model.mainRideDetails.firstPassengerForTable)
        returnPassengerName.p(additionallyState.dataModel.model.returnRideDetails.firstPassengerForTable)
        costCenterControl.p(additionallyState.dataModel.model.costCenterControl)
        costCenterSummary.p(
            additionallyState.dataModel.model.costCenterString to additionallyState.dataModel.model.costCenterControl
        )
    }

    /**
     * Parses the stored number with the stored region; any exception from parse or isValidNumber
     * yields false instead of propagating.
     */
    fun isObserverPhoneValid(): Boolean = try {
        val phoneNumber = e_2.getInstance().parse(
            additionallyState.dataModel.model.observerPhone,
            additionallyState.dataModel.model.observerPhoneRegion,
        )
        e_2.getInstance().isValidNumber(phoneNumber)
    } catch (e: Exception) {
        false
    }

    /**
     * Only clears the required-fields error; no model is reloaded.
     */
    fun refreshBookState() {
        bookFindInteractor.clearRequiredFieldsError()
    }

    /**
     * Hands submission to the interactor; this view model does no validation of its own first.
     */
    fun onContinue() {
        bookFindInteractor.onSubmitClicked()
    }

    /**
     * Mutable per-ride cache. Defaults mean no price yet: priceId 0, prices 0.0, no services, and
     * greetingTableDefault true until a tablet text is set.
     */
    class RidePriceState(
        var priceId: Int = 0,
        var tablePrice: Double = 0.0,
        var tableService: AdditionalService? = null,
        var toolRoadService: AdditionalService? = null,
        var greetingTable: String = "",
        var greetingTableDefault: Boolean = true,
        var startPlaceIsAirport: Boolean = false,
        var flexibleTariff: Boolean = false,
        var meetingWithTable: Boolean = false,
    )
}
