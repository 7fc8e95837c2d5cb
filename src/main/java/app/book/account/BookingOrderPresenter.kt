/*
 * Drives a multi-step booking form: builds the address, passengers, additional-options and payment
 * state models from a cached order or from login settings, validates them, recalculates prices for
 * a promo code and submits the order. On submit, setErrorMessage checks the booking times of the
 * main ride and the optional return ride. It then either creates a card payment and hands off to a
 * payment widget or a pay URL, or creates a non-card order and navigates. Results reach the
 * screens only through private subjects and LiveData holders, exposed by the observe and get
 * methods. getFindAddressModel or setPromoCode2 must run before most other methods, because they
 * read findAddressUIStateModel.
 */
package app.book.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.OrderApi
import app.booking.usecase.GetFlexibleServicesUseCase
import app.booking.usecase.OrderRequestFactory
import app.dao.LoginSettingsDao
import app.logging.Logger
import app.messaging.NetworkService
import app.navigation.ScreenNavigator
import app.network.error.BookingUnavailableException
import app.network.error.ResponseException
import app.photo.files.applySchedulers
import app.photo.files.formatDecimal
import app.photo.files.isNetworkUnavailable
import app.photo.files.parseApiError
import app.platform.CrashReporter
import app.prefs.AppPreferences
import app.prefs.AppSettings
import app.provider.OrderCreator
import app.provider.PriceCalculator
import app.provider.PriceOrderCreator
import app.routing.Router
import app.state.Completed
import app.state.IndexEvent
import app.state.Loading
import app.usecase.TextSupplier
import app.usecase.UserTypeSupplier
import app.validation.ValidationChecker
import book.validation.BookingTimeResult
import book.validation.SearchService
import book.validation.isBookable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import di.providers.SaveOrderStore
import interactor.BookFindInteractor
import ralnenix.RalneNixMode
import ralnenix.ModeRalneNixUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import orders.OrderHolder
import po.b_2
import retrofit2.HttpException
import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyDataModel
import ru.belrolia.iwayapp.domain.model.book.book.AdditionallyModel
import ru.belrolia.iwayapp.domain.model.book.book.CalculatorNewPriceRequest
import ru.belrolia.iwayapp.domain.model.book.book.CalculatorNewPriceResult
import ru.belrolia.iwayapp.domain.model.book.book.DataPrice
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressDataModel
import ru.belrolia.iwayapp.domain.model.book.book.FindAddressModel
import ru.belrolia.iwayapp.domain.model.book.book.GoogleAddress
import ru.belrolia.iwayapp.domain.model.book.book.Passenger
import ru.belrolia.iwayapp.domain.model.book.book.PayType
import ru.belrolia.iwayapp.domain.model.book.book.PaymentDataModel
import ru.belrolia.iwayapp.domain.model.book.book.PaymentModel
import ru.belrolia.iwayapp.domain.model.book.book.PreparePaymentCloudModel
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersDataModel
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel
import ru.belrolia.iwayapp.domain.model.book.book.ValidationErrors
import ru.belrolia.iwayapp.domain.model.book.book.ValidationModel
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderResponse
import ru.belrolia.iwayapp.domain.model.book.book.book.PayUrl
import ru.belrolia.iwayapp.domain.model.book.book.book.PaymentResult
import ru.belrolia.iwayapp.domain.model.book.book.book.ShortOrder
import ru.belrolia.iwayapp.domain.model.book.book.book.ShortOrderModel
import ru.belrolia.iwayapp.domain.model.book.book.prepare_payment.PaymentSystem
import ru.belrolia.iwayapp.domain.model.book.book.prepare_payment.PreparePaymentResult
import ru.belrolia.iwayapp.domain.model.book.book.prepare_payment.getPaymentDataCast
import ru.belrolia.iwayapp.domain.model.book.book.prepare_payment.isNewPaymentCast
import ru.belrolia.iwayapp.domain.model.book.book.prepare_payment.minPayAmount
import ru.belrolia.iwayapp.domain.model.book.book.prepare_payment.paymentSystemType
import ru.belrolia.iwayapp.domain.model.book.book.save.SaveOrderEntity
import ru.belrolia.iwayapp.domain.model.book.login.LoginSettings
import ru.belrolia.iwayapp.domain.model.common.IndicateType
import ru.belrolia.iwayapp.domain.model.common.UIStateModel
import ru.belrolia.iwayapp.ui.modules.main.BottomNavigationScreens
import ru.quasavia.sdk.configuration.PaymentData as CloudPaymentData

/**
 * Every collaborator is passed in through the constructor, and the presenter keeps all form state
 * in its own fields. Because it implements both BookingContract and BookFindInteractor, several
 * methods near the end only forward to other methods here. Those callers share the same models and
 * subjects, so an event emitted for one interface is also seen by observers of the other.
 */
class BookingOrderPresenter(
    private val preferenceWrapper: AppSettings,
    private val loginSettingsDao: LoginSettingsDao,
    private val orderCacheUseCase: SaveOrderStore,
    private val validationFieldUseCase: ValidationChecker,
    private val validationModel: ValidationModel,
    private val createOrderRequestUseCase: OrderRequestFactory,
    private val createOrderForPaymentUseCase: OrderCreator,
    private val getCurrentUserIdUseCase: TextSupplier,
    private val dateCheckUseCase: SearchService,
    private val router: Router,
    private val networkService: NetworkService,
    private val shortOrderPaymentInteractor: OrderHolder,
    private val bookWebServiceRepository: OrderApi,
    private val getFlexibleServicesUseCase: GetFlexibleServicesUseCase,
    private val createPaymentDataUseCase: PriceOrderCreator,
    private val modeRalneNixUseCase: ModeRalneNixUseCase,
    private val getPriceUseCase: PriceCalculator,
    private val userTypeUseCase: UserTypeSupplier
) : BookingContract, BookFindInteractor {

    /**
     * Set only by updateFlags, together with internalNumberAllowed. It is read only when a fresh
     * AdditionallyModel is constructed, in createAdditionallyData or createAdditionallyModel.
     * Changing it therefore affects models built afterwards, not a model that already exists.
     */
    private var observerAllowed = false
    private var findAddressCreated = false
    /**
     * Set by markServerError when a request fails with a Throwable whose message is non-null.
     * Cleared by resetServerError after a successful validateModels. While it is true,
     * handleOrderResponseErrors also pushes a server error message to mainRideValidation, besides
     * adding it to validationModel.
     */
    private var hasServerError: Boolean = false

    /**
     * These are kept apart from compositeDisposable so the submit paths can tell whether an
     * earlier request is still running. A finished Rx subscription reports isDisposed as true, so
     * a null or finished subscription lets a new request start. priceSubscription is instead
     * disposed before each new recalculation, so only the newest promo result is applied.
     */
    private var calculationSubscription: Disposable? = null
    private var paymentSubscription: Disposable? = null
    private var orderSubscription: Disposable? = null
    private var priceSubscription: Disposable? = null

    /**
     * Reading any of these before getXModel or setPromoCode2 assigns it throws. findAddressCreated
     * tracks the first one, and the others are checked with isInitialized.
     */
    private lateinit var findAddressUIStateModel: UIStateModel<FindAddressDataModel>
    private lateinit var selectPassengersUIStateModel: UIStateModel<SelectPassengersDataModel>
    private lateinit var additionallyModel: UIStateModel<AdditionallyDataModel>
    private lateinit var paymentModel: UIStateModel<PaymentDataModel>

    /**
     * Remembers the last ServerError added to validationModel. This lets handleOrderResponseErrors
     * and resetServerError remove that same error later, without knowing its message.
     */
    private var serverError: ValidationErrors.ServerError? = null
    private var internalNumberAllowed = false
    private var userName: String = ""
    private val compositeDisposable = CompositeDisposable()
    private var needsPriceCalculation = true
    /**
     * One-shot flag set through setKeepState. setPromoCode2 consumes it the first time it sees it
     * true, by skipping the rebuild and clearing it. Any later call rebuilds as usual.
     */
    private var keepState = false

    /**
     * Receives the payment system name from setPhone, which uses getPaymentSystemName.
     * getPaymentSettings hands it out only as the read-only paymentSystem view.
     */
    private val paymentSystemSubject = b_2.h<String>()
    private val paymentSystem: b_2<String> = paymentSystemSubject
    /**
     * Each mutable holder and subject below is private, paired with a read-only view that an
     * observe or get method returns, so only this class emits. The LiveData holders use postValue,
     * so they can be fed from any thread. Only setLoading uses setValue.
     */
    private val stepData = MutableLiveData<Any>()
    private val stepLiveData: LiveData<Any> = stepData
    private val networkErrorData = MutableLiveData<Any>()
    private val networkErrorLiveData: LiveData<Any> = networkErrorData
    private val paymentEventData = MutableLiveData<Any>()
    private val paymentEventLiveData: LiveData<Any> = paymentEventData
    /**
     * Emitted by setEmail after the region is stored. observeFilters exposes it directly, and
     * refreshPricesEvents exposes it mapped to Unit.
     */
    private val currencyChanged = PublishSubject.create<Boolean>()
    private val currencyChangedObservable: Observable<Boolean> = currencyChanged
    private val loadingStateData = MutableLiveData<Any>()
    private val loadingStateLiveData: LiveData<Any> = loadingStateData
    /**
     * setErrorMessage emits true before validation runs. Observers therefore see every submit
     * attempt, including ones that fail validation and send no request.
     */
    private val orderSubmitted = PublishSubject.create<Boolean>()
    private val orderSubmittedObservable: Observable<Boolean> = orderSubmitted
    private val progressData = MutableLiveData<Any>()
    private val progressLiveData: LiveData<Any> = progressData
    private val toggleData = MutableLiveData<Any>()
    private val toggleLiveData: LiveData<Any> = toggleData
    /**
     * Carries the pair of main and return booking-time results, only when both are bookable. That
     * happens in calculateCardPrice and in calculateNonCardPrice, just before the payment or order
     * request starts.
     */
    private val priceData = PublishSubject.create<Pair<BookingTimeResult, BookingTimeResult>>()
    private val priceDataObservable: Observable<Pair<BookingTimeResult, BookingTimeResult>> = priceData
    private val mainRideError = PublishSubject.create<String>()
    private val mainRideErrorObservable: Observable<String> = mainRideError
    private val returnRideError = PublishSubject.create<String>()
    private val returnRideErrorObservable: Observable<String> = returnRideError
    private val userChanged = PublishSubject.create<String>()
    private val userChangedObservable: Observable<String> = userChanged
    private val additionallyReloaded = PublishSubject.create<String>()
    private val additionallyReloadedObservable: Observable<String> = additionallyReloaded
    /**
     * Receives (false, message) for a main ride NoValidTime result. When hasServerError is set, it
     * also receives the message from a server error in the order response.
     */
    private val mainRideValidation = PublishSubject.create<Pair<Boolean, String>>()
    private val mainRideValidationObservable: Observable<Pair<Boolean, String>> = mainRideValidation
    /**
     * Receives (false, message) when the return ride's time check gives NoValidTime. It is exposed
     * through observeCountries and returnRideCheckTimeErrors.
     */
    private val preparePayment = PublishSubject.create<Pair<Boolean, String>>()
    private val preparePaymentObservable: Observable<Pair<Boolean, String>> = preparePayment
    private val submitData = MutableLiveData<Any>()
    private val submitLiveData: LiveData<Any> = submitData
    private val backPressed = PublishSubject.create<Boolean>()
    private val backPressedObservable: Observable<Boolean> = backPressed
    /**
     * Emitted with true at the start of every handleCardOrderResponse and by onFormClosed. Both
     * observeStatus and restoreActivityEvents return it.
     */
    private val stripe = PublishSubject.create<Boolean>()
    private val stripeObservable: Observable<Boolean> = stripe
    /**
     * calculatorPrice carries the combined main-plus-return figures, or the fallback built in
     * handlePriceError. newPrice carries only the unmodified main ride result from a successful
     * recalculation.
     */
    private val calculatorPrice = PublishSubject.create<CalculatorNewPriceResult>()
    private val calculatorPriceObservable: Observable<CalculatorNewPriceResult> = calculatorPrice
    private val newPrice = PublishSubject.create<CalculatorNewPriceResult>()
    private val newPriceObservable: Observable<CalculatorNewPriceResult> = newPrice
    /**
     * Becomes true when setCredentials starts a request, and false in handlePriceError.
     */
    private val priceCalculating = PublishSubject.create<Boolean>()
    private val priceCalculatingObservable: Observable<Boolean> = priceCalculating
    private val promoError = PublishSubject.create<String>()
    private val promoErrorObservable: Observable<String> = promoError
    private val unauthorized = PublishSubject.create<Boolean>()
    private val unauthorizedObservable: Observable<Boolean> = unauthorized
    private val loadingVisible = PublishSubject.create<Boolean>()
    private val loadingVisibleObservable: Observable<Boolean> = loadingVisible
    /**
     * Carries the widget payment data and public id built by openCloudPaymentWidget, for the
     * CLOUD_PAYMENTS branch.
     */
    private val priceCloud = PublishSubject.create<PreparePaymentCloudModel>()
    private val priceCloudObservable: Observable<PreparePaymentCloudModel> = priceCloud
    private val passengers = PublishSubject.create<List<Passenger>>()
    private val passengersObservable: Observable<List<Passenger>> = passengers
    private val loginSettingsSubject = PublishSubject.create<LoginSettings>()
    private val loginSettingsObservable: Observable<LoginSettings> = loginSettingsSubject
    /**
     * Emits once each time resetServerError runs, that is after each successful validateModels.
     */
    private val serverErrorCleared = PublishSubject.create<Unit>()
    /**
     * These are BehaviorSubjects so the last value reaches late subscribers. See submitBooking and
     * observeTitles.
     */
    private val bookingConfirmed = BehaviorSubject.create<Boolean>()
    private val retry = BehaviorSubject.create<Boolean>()

    /**
     * Constructs [SelectPassengersDataModel] based on [saveOrderEntity] or [userId].
     */
    private fun createSelectPassengersData(saveOrderEntity: SaveOrderEntity?, userId: String): SelectPassengersDataModel {
        // A passengers model from the saved order takes precedence. Without one, user id "1859"
        // gets a single self passenger built from AppPreferences. Every other user goes through
        // createSelectPassengersModel, which reads login settings.
        var selectPassengersModel = saveOrderEntity?.passengersModel
        if (selectPassengersModel == null) {
            selectPassengersModel = if (userId == "1859") {
                SelectPassengersModel(
                    Passenger(
                        AppPreferences.personName,
                        AppPreferences.email,
                        AppPreferences.maskedPhoneNumber,
                        isSelf = true
                    )
                ).apply { isSelfOrder = true }
            } else {
                createSelectPassengersModel(userId)
            }
        }
        return SelectPassengersDataModel(selectPassengersModel)
    }

    /**
     * A saved payment model is reused only if its basicPaymentSystem is not blank. Otherwise a
     * fresh model is built, as it is when nothing was saved. When the model is reused, any user
     * other than "1859" whose role is not "1597" gets both card flags refreshed from the current
     * login settings, and missing settings give false. Example: a saved model with
     * basicPaymentSystem "" is dropped in favour of createPaymentModel(userId).
     */
    private fun createPaymentData(saveOrderEntity: SaveOrderEntity?, userId: String): PaymentDataModel {
        val paymentModel = saveOrderEntity?.paymentModel?.let { savedModel ->
            if (savedModel.basicPaymentSystem.isBlank()) {
                createPaymentModel(userId)
            } else {
                val loginSettings = loginSettingsDao.getLoginSettings(userId)
                if (userId != "1859" && loginSettingsDao.getLoginSettings(userId)?.role != "1597") {
                    savedModel.toCardPayments = loginSettings?.toCardPayments ?: false
                    savedModel.toCardAndCash = loginSettings?.toCardAndCash ?: false
                }
                savedModel
            }
        } ?: createPaymentModel(userId)
        return PaymentDataModel(paymentModel)
    }

    /**
     * Constructs [PaymentModel] based on [userId].
     */
    private fun createPaymentModel(userId: String): PaymentModel {
        // The first PaymentModel argument is false here, together with both card flags from login
        // settings, which are false when settings are missing. User "1859" and role "1597" get
        // true and the two-argument constructor. Both branches take the name from
        // getPaymentSystemName.
        if (userId != "1859" && loginSettingsDao.getLoginSettings(userId)?.role != "1597") {
            val paymentSystemName = getPaymentSystemName(userId)
            return PaymentModel(
                false,
                paymentSystemName,
                loginSettingsDao.getLoginSettings(userId)?.toCardPayments ?: false,
                loginSettingsDao.getLoginSettings(userId)?.toCardAndCash ?: false
            )
        }
        return PaymentModel(true, getPaymentSystemName(userId))
    }

    /**
     * Loads the cached [SaveOrderEntity] from [orderCacheUseCase].
     * @return null if error occurred
     */
    private fun loadSaveOrderEntity(userId: String): SaveOrderEntity? {
        // Any exception from the store is logged and turned into null. Every caller treats null
        // like a missing saved order and falls back to defaults built from login settings and
        // AppPreferences, so a cache failure never blocks the form.
        return try {
            orderCacheUseCase.find(userId)
        } catch (e: Exception) {
            Logger.log(e)
            null
        }
    }

    /**
     * Constructs [SelectPassengersModel] based on [userId].
     */
    private fun createSelectPassengersModel(userId: String): SelectPassengersModel {
        // Missing login settings give an empty name and email and a role that is not "610", so the
        // passenger is marked as self. Role "610" gives isSelf false, isSelfOrder false and
        // isCorporateUser true. The phone always comes from AppPreferences, whatever the settings
        // hold.
        val loginSettings = loginSettingsDao.getLoginSettings(userId)
        val isCorporate = loginSettings?.role == "610"
        val userName = loginSettings?.name ?: ""
        val email = loginSettings?.email ?: ""
        val phoneNumber = AppPreferences.maskedPhoneNumber
        val mainDetailsModel = Passenger(
            userName,
            email,
            phoneNumber,
            isSelf = !isCorporate
        )
        return SelectPassengersModel(mainDetailsModel).also {
            it.isSelfOrder = !isCorporate
            it.isCorporateUser = isCorporate
        }
    }

    /**
     * Create [UIStateModel] of [AdditionallyDataModel] via [createAdditionallyData].
     */
    private fun createAdditionallyUIState(saveOrderEntity: SaveOrderEntity?, userId: String): UIStateModel<AdditionallyDataModel> {
        return UIStateModel(createAdditionallyData(saveOrderEntity, userId))
    }

    /**
     * Create [UIStateModel] of [FindAddressDataModel] via [createFindAddressData] and sets [findAddressCreated] flag.
     */
    private fun createFindAddressUIStateFlagged(saveOrderEntity: SaveOrderEntity?, userId: String): UIStateModel<FindAddressDataModel> {
        findAddressCreated = true
        return UIStateModel(createFindAddressData(saveOrderEntity, userId))
    }

    /**
     * Create [UIStateModel] of [SelectPassengersDataModel] via [createSelectPassengersData].
     */
    private fun createSelectPassengersUIState(saveOrderEntity: SaveOrderEntity?, userId: String): UIStateModel<SelectPassengersDataModel> {
        return UIStateModel(createSelectPassengersData(saveOrderEntity, userId))
    }

    /**
     * Create [UIStateModel] of [PaymentDataModel] via [createPaymentData].
     */
    private fun createPaymentUIState(saveOrderEntity: SaveOrderEntity?, userId: String): UIStateModel<PaymentDataModel> {
        return UIStateModel(createPaymentData(saveOrderEntity, userId))
    }

    /**
     * Checks whether the error is a 400 response carrying API error code 5627.
     */
    private fun isPromoCodeError(it: Throwable): Boolean {
        // Only a 400 response is parsed. A parse failure becomes null through runCatching, and a
        // null code counts as 0, which never matches. Example: HTTP 400 with API code 5627 gives
        // true, HTTP 400 with another code gives false, and HTTP 422 gives false without parsing.
        if (it is HttpException && it.code() == 400) {
            val code = runCatching { it.parseApiError()?.code }.getOrNull()
            if ((code ?: 0L) == 5627L) {
                return true
            }
        }
        return false
    }

    /**
     * Navigates to the screen shown after a completed booking.
     */
    private fun navigateToRides() {
        // Used after a completed booking, when no payment is needed, and also when
        // handleOrderError or paymentError detect a promo code error. It reads
        // findAddressUIStateModel, so that model must already be assigned.
        router.navigateTo(
            ScreenNavigator
                .searchScreen(findAddressUIStateModel.dataModel.model.userId)
        )
    }

    /**
     * Routes by error code.
     */
    private fun handleOrderResponseErrors(orderResponse: OrderResponse) {
        // The checks run in a fixed order. A missing name adds RequiredFields and stops. Otherwise
        // RequiredFields is cleared, then a non-blank error message records a new ServerError.
        // Without a message, the previously recorded server error is removed. Example:
        // error.message "X" while hasServerError is true sends (false, "X") to mainRideValidation
        // and adds ServerError("X").
        if (orderResponse.isNameRequired()) {
            validationModel.addError(ValidationErrors.RequiredFields)
            return
        }
        validationModel.removeError(ValidationErrors.RequiredFields)
        val errorMessage = orderResponse.error?.message
        if (!errorMessage.isNullOrBlank()) {
            val error = ValidationErrors.ServerError(errorMessage)
            serverError = error
            if (hasServerError)
                mainRideValidation.onNext(Pair(false, error.message))
            validationModel.addError(error)
            return
        }
        serverError?.let { validationModel.removeError(it) }
    }

    /**
     * Checks booking times for a card order and starts the payment request when both rides are bookable.
     * @param uuid is the request uuid
     * @param orderRequest is order request object
     */
    private fun calculateCardPrice(uuid: String, orderRequest: OrderRequest) {
        // Without a main ride price there is nothing to check. The method returns quietly,
        // emitting nothing and posting no progress state.
        val mainPrice = findAddressUIStateModel.dataModel.model.mainRide.currentPrice ?: return
        val mainDate = Pair(
            findAddressUIStateModel.dataModel.model.mainRide.date,
            findAddressUIStateModel.dataModel.model.mainRide.time
        )
        // When the ride has no separate departure time, an empty ("", "") pair is passed, so the
        // date check only sees the ride's date and time.
        val mainDepartureDate = if (findAddressUIStateModel.dataModel.model.mainRide.isDepartureDate) {
            Pair(
                findAddressUIStateModel.dataModel.model.mainRide.dateDeparture,
                findAddressUIStateModel.dataModel.model.mainRide.timeDeparture
            )
        } else {
            Pair("", "")
        }
        // The last argument passes the RalneNix flag of the main price. The return ride search
        // below always passes false.
        val mainOrder = dateCheckUseCase.search(
            mainDate,
            mainDepartureDate,
            mainPrice.startPlace.type,
            mainPrice.finishPlace.type,
            mainPrice.priceId,
            findAddressUIStateModel.dataModel.model.userId,
            findAddressUIStateModel.dataModel.model.mainRide.currentPrice?.isRalneNix == true
        )
        val returnPrice = findAddressUIStateModel.dataModel.model.returnRide.currentPrice
        // The return ride is checked only when it is enabled and has a price. Otherwise an
        // immediate Success stands in, so the zip below still yields exactly one pair and the
        // bookability test only depends on the main ride.
        val returnOrder =
            if (findAddressUIStateModel.dataModel.model.isReturnRideEnable && returnPrice != null) {
                val returnDate = Pair(
                    findAddressUIStateModel.dataModel.model.returnRide.date,
                    findAddressUIStateModel.dataModel.model.returnRide.time
                )
                val returnDepartureDate = if (findAddressUIStateModel.dataModel.model.returnRide.isDepartureDate) {
                    Pair(
                        findAddressUIStateModel.dataModel.model.returnRide.dateDeparture,
                        findAddressUIStateModel.dataModel.model.returnRide.timeDeparture
                    )
                } else {
                    Pair("", "")
                }
                dateCheckUseCase.search(
                    returnDate,
                    returnDepartureDate,
                    returnPrice.startPlace.type,
                    returnPrice.finishPlace.type,
                    returnPrice.priceId,
                    findAddressUIStateModel.dataModel.model.userId,
                    false
                )
            } else {
                Single.just<BookingTimeResult>(BookingTimeResult.Success())
            }
        // The Singles above are subscribed only further down, so returning here drops them. A
        // calculation still running, or a payment still running from an earlier submit, makes a
        // second submit do nothing.
        if (calculationSubscription?.isDisposed == false) {
            return
        }
        if (paymentSubscription?.isDisposed == false) {
            return
        }
        // Zipping waits for both time checks and fails as soon as either fails. Loading is posted
        // when the subscription starts. Errors carrying a message mark hasServerError before
        // handleCalculationError runs, and handleCalculationError always ends with reload.
        calculationSubscription = mainOrder
            .zipWith(returnOrder) { mainRide, returnRide -> Pair(mainRide, returnRide) }
            .doOnSubscribe {
                progressData.postValue(Loading())
            }
            .doOnError {
                markServerError(it)
            }
            .subscribeBy(
                onError = {
                    handleCalculationError(it)
                },
                onSuccess = { pair ->
                    if (pair.first.isBookable() && pair.second.isBookable()) {
                        priceData.onNext(pair)
                        // Storing the disposable makes the guard above block further submits until
                        // this payment chain has finished.
                        paymentSubscription = startPaymentRequest(uuid, orderRequest)
                    } else if (pair.first !is BookingTimeResult.Unavailable && pair.second !is BookingTimeResult.Unavailable) {
                        val mainRide = pair.first
                        if (mainRide is BookingTimeResult.NoValidTime) {
                            mainRideValidation.onNext(Pair(false, mainRide.message))
                            mainRideError.onNext(mainRide.message)
                        }
                        val returnRide = pair.second
                        if (returnRide is BookingTimeResult.NoValidTime) {
                            preparePayment.onNext(Pair(false, returnRide.message))
                            returnRideError.onNext(returnRide.message)
                        }
                        reload()
                    } else {
                        validationModel.addError(ValidationErrors.RequiredFields)
                        reload()
                    }
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Errors without a message leave the flag alone, so they never make handleOrderResponseErrors
     * emit on mainRideValidation.
     */
    private fun markServerError(it: Throwable) {
        if (it.message != null)
            hasServerError = true
    }

    /**
     * Handles calculation errors by updating the view accordingly.
     */
    private fun handleCalculationError(it: Throwable) {
        // BookingUnavailableException becomes RequiredFields. A ResponseException's message goes
        // to mainRideError when retryable is set, and to returnRideError otherwise. Any other
        // error goes to handleError and is logged. Every branch then calls reload to post
        // Completed.
        when (it) {
            is BookingUnavailableException -> {
                validationModel.addError(ValidationErrors.RequiredFields)
            }
            is ResponseException -> {
                if (it.retryable) {
                    mainRideError.onNext(it.responseMessage)
                } else {
                    returnRideError.onNext(it.responseMessage)
                }
            }
            else -> {
                handleError(it)
                Logger.log(it)
            }
        }

        reload()
    }

    /**
     * Checks booking times for a non-card order, creates the order and handles its response.
     */
    private fun calculateNonCardPrice(uuid: String, orderRequest: OrderRequest, payType: PayType) {
        // Unlike the card path, a failed time check is turned into an exception inside the chain,
        // so all failures meet in handleOrderError. doFinally posts Completed on success, on error
        // or on dispose. The order itself is created here, with no separate payment step.
        val findAddressModel = findAddressUIStateModel.dataModel.model
        val mainPrice =
            findAddressModel.mainRide.currentPrice ?: return
        val mainDate = Pair(
            findAddressModel.mainRide.date,
            findAddressModel.mainRide.time
        )
        val mainDepartureDate = if (findAddressModel.mainRide.isDepartureDate) {
            Pair(
                findAddressModel.mainRide.dateDeparture,
                findAddressModel.mainRide.timeDeparture
            )
        } else {
            Pair("", "")
        }
        val mainOrder = dateCheckUseCase
            .search(
                mainDate,
                mainDepartureDate,
                mainPrice.startPlace.type,
                mainPrice.finishPlace.type,
                mainPrice.priceId,
                findAddressModel.userId,
                findAddressUIStateModel.dataModel.model.mainRide.currentPrice?.isRalneNix == true
            )
        val returnPrice = findAddressModel.returnRide.currentPrice
        val returnOrder =
            if (!findAddressModel.isRalneNixEnabled && findAddressModel.isReturnRideEnable && returnPrice != null) {
                dateCheckUseCase
                    .search(
                        Pair(findAddressModel.returnRide.date, findAddressModel.returnRide.time),
                        if (findAddressModel.returnRide.isDepartureDate) {
                            Pair(findAddressModel.returnRide.dateDeparture, findAddressModel.returnRide.timeDeparture)
                        } else {
                            Pair("", "")
                        },
                        returnPrice.startPlace.type,
                        returnPrice.finishPlace.type,
                        returnPrice.priceId,
                        findAddressModel.userId,
                        false
                    )
            } else {
                Single.just<BookingTimeResult>(BookingTimeResult.Success())
            }
        // Same guard as the card path, but only an order still in flight blocks a new one here.
        if (orderSubscription?.isDisposed == false) {
            return
        }
        orderSubscription = mainOrder
            .zipWith(returnOrder) { mainRide, returnRide -> Pair(mainRide, returnRide) }
            .flatMap<OrderResponse> { eventResult ->
                if (eventResult.first.isBookable() && eventResult.second.isBookable()) {
                    priceData.onNext(eventResult)
                    createOrderForPaymentUseCase.createOrder(
                        uuid,
                        findAddressModel.userId,
                        orderRequest,
                        payType,
                        selectPassengersUIStateModel.dataModel.model.isSelfOrder,
                        orderRequest.trips.any { it.isRalneNix }
                    )
                } else {
                    // Unavailable on either ride becomes BookingUnavailableException, which
                    // handleOrderError turns into the RequiredFields error.
                    if (eventResult.first is BookingTimeResult.Unavailable || eventResult.second is BookingTimeResult.Unavailable) {
                        throw BookingUnavailableException()
                    }
                    // When both rides have NoValidTime, the return ride's message wins because it
                    // is assigned last. Example: main "A" and return "B" throw
                    // ResponseException("B"). A result that is neither bookable, Unavailable nor
                    // NoValidTime throws with an empty message.
                    var msgErrorShow = ""
                    val mainRide = eventResult.first
                    if (mainRide is BookingTimeResult.NoValidTime) {
                        msgErrorShow = mainRide.message
                        mainRideValidation.onNext(Pair(false, mainRide.message))
                        mainRideError.onNext(mainRide.message)
                    }
                    val returnRide = eventResult.second
                    if (returnRide is BookingTimeResult.NoValidTime) {
                        msgErrorShow = returnRide.message
                        preparePayment.onNext(Pair(false, returnRide.message))
                        returnRideError.onNext(returnRide.message)
                    }
                    throw ResponseException(msgErrorShow)
                }
            }
            .doOnSuccess {
                sendShortOrder(it)
            }
            .doOnSubscribe { progressData.postValue(Loading()) }
            .doFinally { progressData.postValue(Completed()) }
            .doOnError { markServerError(it) }
            .applySchedulers()
            .subscribeBy(
                onError = { handleOrderError(it) },
                onSuccess = {
                    handleCardOrderResponse(
                        payType,
                        findAddressModel,
                        it
                    )
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Known exceptions are handled first. handleError is then called for its side effects. Only
     * when it reports the error as unhandled, meaning neither a network failure nor a 401, is the
     * promo code check made: a promo error navigates, and anything else is logged.
     */
    private fun handleOrderError(throwable: Throwable) {
        when {
            throwable is BookingUnavailableException -> {
                validationModel.addError(ValidationErrors.RequiredFields)
            }
            throwable is ResponseException -> {
                if (throwable.retryable) {
                    mainRideError.onNext(throwable.responseMessage)
                } else {
                    returnRideError.onNext(throwable.responseMessage)
                }
            }
            !handleError(throwable) -> {
                if (isPromoCodeError(throwable)) {
                    navigateToRides()
                } else {
                    Logger.log(throwable)
                }
            }
        }
    }

    /**
     * Handles createOrder response.
     */
    private fun handleCardOrderResponse(payType: PayType, findAddressModel: FindAddressModel, orderResponse: OrderResponse) {
        // Called only from calculateNonCardPrice, after sendShortOrder. stripe is emitted for
        // every response before the pay type is checked.
        stripe.onNext(true)
        val result = orderResponse
            .result
            ?.firstOrNull()
        // A response without results gives order id 0. That value then reaches setMode in the BILL
        // RalneNix branch.
        val orderId = result
            ?.orderId
            ?: 0
        when (payType) {
            PayType.CARD -> {
                handleOrderResponseErrors(orderResponse)
            }
            // A non-null approve counts as success. A RalneNix result switches that mode on for
            // the order, clears the short order and the cached form, and opens the Rides tab at
            // index 1. Any other approved result goes to navigateToRides. Without approve, the
            // response's errors are reported.
            PayType.BILL -> {
                if (orderResponse.approve != null) {
                    if (result != null && result.isRalneNix) {
                        modeRalneNixUseCase.setMode(RalneNixMode.ON, orderId.toLong())
                        shortOrderPaymentInteractor.setOrder(null)
                        orderCacheUseCase.delete(findAddressModel.userId)
                        router.navigateTo(
                            ScreenNavigator
                                .mainScreens(
                                    BottomNavigationScreens
                                        .Rides(1)
                                )
                        )
                    } else navigateToRides()
                } else {
                    handleOrderResponseErrors(orderResponse)
                }
            }
            // The pay URL screen replaces the current one. If the response has no URL, nothing
            // happens and no navigation takes place.
            PayType.SELDEREX_MILES -> {
                val payUrl = orderResponse.payUrl
                val url = payUrl?.url
                if (url != null) router
                    .replaceScreen(ScreenNavigator.pairScreen(findAddressModel.userId, url, false))
            }
        }
    }

    /**
     * Missing main result fields fall back to -1, "" and 0.0. The return order stays null when the
     * response holds fewer than two results. Example: a single-element result list stores a
     * ShortOrder whose return part is null.
     */
    private fun sendShortOrder(orderResponse: OrderResponse) {
        val mainResult = orderResponse.result?.firstOrNull()
        val returnResult = orderResponse.result?.getOrNull(1)

        val mainOrder = ShortOrderModel(
            mainResult?.transaction ?: -1,
            mainResult?.orderId ?: -1,
            mainResult?.tripId ?: -1,
            mainResult?.currency ?: "",
            mainResult?.price ?: 0.0,
            mainResult?.bookerNumber ?: ""
        )

        val returnOrder = returnResult
            ?.let { resultOrder ->
                ShortOrderModel(
                    resultOrder.transaction,
                    resultOrder.orderId,
                    resultOrder.tripId,
                    resultOrder.currency,
                    resultOrder.price,
                    resultOrder.bookerNumber
                )
            }

        shortOrderPaymentInteractor.setOrder(
            ShortOrder(
                paymentModel.dataModel.model.payType,
                mainOrder,
                returnOrder
            )
        )
    }

    /**
     * Creates the payment for the order and prepares it for the payment provider.
     * @param uuid is the request uuid
     * @param orderRequest is order request object
     */
    private fun startPaymentRequest(uuid: String, orderRequest: OrderRequest): Disposable {
        // The total is the sum of the promo-adjusted restated costs that applyCalculatedPrices
        // stores. They are zero after handlePriceError and stay at their initial value if no promo
        // was ever calculated. Example: restated costs 12.5 and 7.5 send a total of 20.0. The
        // promo flag is true whenever a promo code is stored.
        val cost = paymentModel.dataModel.model.mainPriceModel.restatedCost
        val total = cost + paymentModel.dataModel.model.returnPriceModel.restatedCost
        return createPaymentDataUseCase.createPayment(
            uuid,
            findAddressUIStateModel.dataModel.model.userId,
            orderRequest,
            paymentModel.dataModel.model.payType,
            selectPassengersUIStateModel.dataModel.model.isSelfOrder,
            paymentModel.dataModel.model.promoCode.length > 0,
            total
        )
            .doOnSuccess { paymentResult ->
                sendPaymentShortOrder(paymentResult)
            }
            .flatMap<Pair<PaymentResult, PreparePaymentResult?>> { order ->
                if (order is PaymentResult.Success) {
                    bookWebServiceRepository
                        .fetchLoyaltyInfo(
                            order.mainPayment.transaction,
                            findAddressUIStateModel.dataModel.model.userId
                        )
                        .map<Pair<PaymentResult, PreparePaymentResult?>> { Pair(order, it.result as PreparePaymentResult?) }
                } else {
                    Single.just<Pair<PaymentResult, PreparePaymentResult?>>(Pair(order, null))
                }
            }
            .applySchedulers()
            .subscribeBy(
                onError = { paymentError(it) },
                onSuccess = { handlePreparedPayment(it) }
            ).addTo(compositeDisposable)
    }

    /**
     * A prepare result saying no payment is needed ends the flow with navigation, whatever the
     * payment result. Otherwise the payment result decides the next step.
     */
    private fun handlePreparedPayment(pair: Pair<PaymentResult, PreparePaymentResult?>) {
        val prepareResult = pair.second
        if (prepareResult != null && !prepareResult.needPay) {
            navigateToRides()
            return
        }
        when (val paymentResult = pair.first) {
            is PaymentResult.Success -> {
                // The stored main price becomes the prepare result's minPayAmount when there is
                // one, else the payment's own price. If nothing is stored yet, the full short
                // order is written instead.
                val paidFare = pair.second?.minPayAmount ?: paymentResult.mainPayment.price

                val shortOrder = shortOrderPaymentInteractor.getOrder()

                if (shortOrder != null) {
                    shortOrderPaymentInteractor.setOrder(
                        shortOrder.copy(
                            mainOrder = shortOrder.mainOrder.copy(
                                price = paidFare
                            )
                        )
                    )
                } else {
                    sendPaymentShortOrder(paymentResult)
                }

                // A successful payment without prepare data cannot pick a payment system, so the
                // progress state is ended and nothing further runs.
                val prepared = pair.second ?: run {
                    reload()
                    return
                }
                // Example: payAmount 15.0 counts as low and skips the widget with a navigation,
                // while 15.01 opens the widget. The flag only matters in the CLOUD_PAYMENTS
                // branch.
                val isLowPrice = prepared.payAmount <= 15.0

                // CLOUD_PAYMENTS builds widget data for the view, STRIPE requests a pay URL, and
                // FREE_TRIP navigates straight away.
                when (prepared.paymentSystemType) {
                    PaymentSystem.CLOUD_PAYMENTS -> {
                        if (isLowPrice) {
                            navigateToRides()
                            return
                        }
                        pair.second?.let { openCloudPaymentWidget(paymentResult, it) }
                    }
                    PaymentSystem.STRIPE -> {
                        fetchPayUrl(paymentResult)
                    }
                    PaymentSystem.FREE_TRIP -> {
                        navigateToRides()
                        return
                    }
                    PaymentSystem.UNKNOWN -> return
                }
            }
            is PaymentResult.Error -> {
                // The progress state ends first, then the order response carried by the error is
                // checked for a missing name or a server message.
                reload()
                handleOrderResponseErrors(paymentResult.orderResponse)
            }
            PaymentResult.UnsupportedOperation -> {
                reload()
            }
        }
    }

    /**
     * Unlike sendShortOrder, the return order is always present here. It is filled with -1, "" and
     * 0.0 when the payment has no return part.
     */
    private fun sendPaymentShortOrder(paymentResult: PaymentResult) {
        if (paymentResult is PaymentResult.Success) {
            shortOrderPaymentInteractor.setOrder(
                ShortOrder(
                    paymentModel.dataModel.model.payType,
                    ShortOrderModel(
                        paymentResult.mainPayment.transaction,
                        paymentResult.mainPayment.orderId,
                        paymentResult.mainPayment.tripId,
                        paymentResult.mainPayment.currency,
                        paymentResult.mainPayment.price,
                        paymentResult.mainPayment.bookedNumber
                    ),
                    ShortOrderModel(
                        paymentResult.returnPayment?.transaction ?: -1,
                        paymentResult.returnPayment?.orderId ?: -1,
                        paymentResult.returnPayment?.tripId ?: -1,
                        paymentResult.returnPayment?.currency ?: "",
                        paymentResult.returnPayment?.price ?: 0.0,
                        paymentResult.returnPayment?.bookedNumber ?: ""
                    )
                )
            )
        }
    }

    /**
     * Handles payment errors.
     */
    private fun paymentError(it: Throwable) {
        // reload runs first, so the progress state ends for every payment error. Network and 401
        // errors stop at handleError. Of the rest, only a promo code error leads to navigation.
        reload()
        if (handleError(it)) return
        if (isPromoCodeError(it)) navigateToRides()
    }

    private fun handlePriceError(it: Throwable) {
        // The promo code and both restated costs are cleared, so calculateTotal below
        // reflects the prices without the promo.
        priceCalculating.onNext(false)

        paymentModel.dataModel.model.promoCode = ""
        paymentModel.dataModel.model.mainPriceModel.restatedCost = 0.0
        paymentModel.dataModel.model.returnPriceModel.restatedCost = 0.0

        val returnPrice = findAddressUIStateModel.dataModel.model.returnRide.currentPrice
        val mainPrice = findAddressUIStateModel.dataModel.model.mainRide.currentPrice

        // The fallback result carries the main price id, or 0, and the total from calculateTotal.
        // Its currency comes from the main price, then from the return price, then "". Example: no
        // main price and a return price in "EUR" gives priceId 0 with currency "EUR".
        calculatorPrice.onNext(
            CalculatorNewPriceResult(
                mainPrice?.priceId ?: 0,
                calculateTotal(paymentModel.dataModel.model).toFloat(),
                mainPrice?.currency ?: if (returnPrice != null) returnPrice.currency else "",
                Int.MIN_VALUE,
                0.0f,
                0.0f
            )
        )

        // Only an HttpException with a parseable message is shown as a promo error. Other failures
        // only reset the prices.
        val httpException = it as? HttpException
        if (httpException != null) {
            val errorMessage = runCatching { httpException.parseApiError() }.getOrNull()?.message
            if (errorMessage != null) {
                promoError.onNext(errorMessage)
            }
        }
    }

    /**
     * Needs findAddressUIStateModel already assigned: the address model keeps its data and only
     * its userId changes. The other three models are rebuilt from the new user's saved order or
     * settings.
     */
    private fun loadUserData(userId: String) {
        val saveOrderEntity = loadSaveOrderEntity(userId)
        findAddressUIStateModel.dataModel.model.userId = userId
        selectPassengersUIStateModel = createSelectPassengersUIState(saveOrderEntity, userId)
        additionallyModel = createAdditionallyUIState(saveOrderEntity, userId)
        paymentModel = createPaymentUIState(saveOrderEntity, userId)
    }

    override fun onClose() {
        if (needsPriceCalculation && findAddressUIStateModel.dataModel.model.mainRide.currentPrice?.priceId != null) {
            needsPriceCalculation = false
        }
    }

    fun showNetworkError() {
        networkErrorData.postValue(Completed())
    }

    /**
     * Switches the form to userId through loadUserData, then emits the id on userChanged, which
     * observeErrors and userIdChanges expose.
     */
    override fun setLanguage(userId: String) {
        loadUserData(userId)
        userChanged.onNext(userId)
    }

    /**
     * An empty promo code or a missing main price makes this return without a request. One
     * DataPrice is built per ride, each listing the ids of the extra services chosen on the
     * options and passengers models. The main ride is always included, and the return ride only
     * when it is enabled and priced.
     */
    override fun setCredentials(host: String, promoCode: String) {
        if (promoCode.isEmpty()) return
        val price = findAddressUIStateModel.dataModel
            .model
            .mainRide
            .currentPrice ?: return
        val additionalServices = ArrayList<DataPrice>()
        /* Main ride calculation */
        additionalServices +=
            DataPrice(price.priceId,
                paymentModel.dataModel.model.additionallyAddressCount,
                getFlexibleServicesUseCase.getAdditionalServices(
                    price,
                    additionallyModel.dataModel.model.mainRideDetails.stateGreetingSwitch,
                    additionallyModel.dataModel.model.stateToolRoadSwitch,
                    selectPassengersUIStateModel.dataModel.model.mainDetailsModel.childrenIdsList
                ).map { it.id }
            )
        /* Return ride calculation */
        if (findAddressUIStateModel.dataModel.model.isReturnRideEnable) {
            val returnPrice = findAddressUIStateModel.dataModel.model.returnRide.currentPrice
            if (returnPrice != null) {
                additionalServices +=
                    DataPrice(returnPrice.priceId,
                        paymentModel.dataModel.model.additionallyAddressCount,
                        getFlexibleServicesUseCase.getAdditionalServices(
                            returnPrice,
                            additionallyModel.dataModel.model.returnRideDetails.stateGreetingSwitch,
                            additionallyModel.dataModel.model.stateToolRoadSwitch,
                            selectPassengersUIStateModel.dataModel.model.returnDetailsModel.childrenIdsList
                        ).map { it.id }
                    )
            } else {
                // The request still goes out with the main ride only, so the return ride keeps its
                // previous restated cost.
                CrashReporter.logMessage("${BookingContract::class.simpleName} - calculationNewPrice(): return price is null")
            }
        }
        priceCalculating.onNext(true)
        // Disposing the previous request keeps an older, slower response from overwriting the
        // prices of the code entered last.
        priceSubscription?.dispose()
        priceSubscription = bookWebServiceRepository
            .recalculatePrice(
                host,
                getCurrentUserIdUseCase(),
                CalculatorNewPriceRequest(
                    preferenceWrapper.regionTag,
                    promoCode,
                    additionalServices
                ),
                AppPreferences.getBookTokenForUser(getCurrentUserIdUseCase())
            )
            .applySchedulers()
            .subscribeBy(
                onError = {
                    handlePriceError(it)
                },
                onSuccess = {
                    applyCalculatedPrices(promoCode, it as List<CalculatorNewPriceResult>)
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Applies calculated prices to [paymentModel]
     */
    private fun applyCalculatedPrices(promoCode: String, result: List<CalculatorNewPriceResult>) {
        // The promo code is stored only on success, so a failed check leaves it cleared by
        // handlePriceError. The main ride takes the first result whose priceAuditId matches its
        // price id, and the return ride the last one. When both rides share a price id, they can
        // therefore take different entries.
        paymentModel.dataModel.model.promoCode = promoCode
        val mainCalculation = findAddressUIStateModel.dataModel
            .model
            .mainRide
            .currentPrice
            ?.let {
                result.find { calculatorNewPriceResult ->
                    calculatorNewPriceResult.priceAuditId == it.priceId
                }
            }
        mainCalculation?.let {
            paymentModel.dataModel.model.mainPriceModel
                .restatedCost = it.restatedCost.toDouble()
        }
        val returnCalculation = findAddressUIStateModel.dataModel
            .model
            .returnRide
            .currentPrice
            ?.let {
                result.findLast { calculatorNewPriceResult ->
                    calculatorNewPriceResult.priceAuditId == it.priceId
                }
            }
        returnCalculation?.let {
            paymentModel.dataModel.model.returnPriceModel
                .restatedCost = it.restatedCost.toDouble()
        }
        // The payment model is refreshed only when at least one ride matched a result.
        if (mainCalculation != null || returnCalculation != null) {
            paymentModel.update()
        }
        val returnRideEnable = findAddressUIStateModel.dataModel.model.isReturnRideEnable
        // Return figures count only when the return ride is enabled, and a missing value counts as
        // zero. Example: main restatedCost 30 and return 20 with the return enabled send 50 on
        // calculatorPrice, while newPrice carries 30. With the return disabled, both carry 30.
        val restatedCost = (if (returnRideEnable) returnCalculation?.restatedCost else 0F) ?: 0F
        val restatedPaymentPrice = (if (returnRideEnable) returnCalculation?.repaymentPrice else 0F) ?: 0F
        val restatedCertificateSize = (if (returnRideEnable) returnCalculation?.certificateSize else null)
        // Nothing is emitted when the main ride had no match, even if the return ride matched.
        if (mainCalculation != null) {
            newPrice.onNext(mainCalculation)
            calculatorPrice.onNext(
                mainCalculation.copy(
                    restatedCost = mainCalculation.restatedCost + restatedCost,
                    repaymentPrice = mainCalculation.repaymentPrice + restatedPaymentPrice,
                    certificateSize = restatedCertificateSize ?: mainCalculation.certificateSize
                )
            )
        }
    }

    /**
     * Without isForward, an existing model is returned untouched. With it, the saved order is
     * reloaded and only dataModel is swapped, so the same UIStateModel instance is kept.
     */
    override fun getFindAddressModel(isForward: Boolean): UIStateModel<FindAddressDataModel> {
        when {
            // The find-address model is tracked by its own flag rather than isInitialized.
            // createFindAddressUIStateFlagged sets it, including when called from setPromoCode2.
            !findAddressCreated -> {
                val userId = getCurrentUserIdUseCase()
                findAddressUIStateModel = createFindAddressUIStateFlagged(loadSaveOrderEntity(userId), userId)
            }
            isForward -> {
                val userId = getCurrentUserIdUseCase()
                val saveOrderEntity = loadSaveOrderEntity(userId)
                findAddressUIStateModel.dataModel = createFindAddressData(saveOrderEntity, userId)
            }
        }
        return findAddressUIStateModel
    }

    /**
     * Same pattern as getFindAddressModel, but isInitialized decides whether to build.
     * getAdditionallyModel and getPaymentModel below follow it too.
     */
    override fun getSelectPassengersModel(isForward: Boolean): UIStateModel<SelectPassengersDataModel> {
        when {
            !this::selectPassengersUIStateModel.isInitialized -> {
                val userId = getCurrentUserIdUseCase()
                selectPassengersUIStateModel = createSelectPassengersUIState(loadSaveOrderEntity(userId), userId)
            }
            isForward -> {
                val userId = getCurrentUserIdUseCase()
                val saveOrderEntity = loadSaveOrderEntity(userId)
                selectPassengersUIStateModel.dataModel =
                    createSelectPassengersData(saveOrderEntity, userId)
            }
        }
        return selectPassengersUIStateModel
    }

    override fun getAdditionallyModel(isForward: Boolean): UIStateModel<AdditionallyDataModel> {
        when {
            !this::additionallyModel.isInitialized -> {
                val userId = getCurrentUserIdUseCase()
                additionallyModel = createAdditionallyUIState(loadSaveOrderEntity(userId), userId)
            }
            isForward -> {
                val userId = getCurrentUserIdUseCase()
                val saveOrderEntity = loadSaveOrderEntity(userId)
                additionallyModel.dataModel = createAdditionallyData(saveOrderEntity, userId)
            }
        }
        return additionallyModel
    }

    override fun getPaymentModel(isForward: Boolean): UIStateModel<PaymentDataModel> {
        when {
            !this::paymentModel.isInitialized -> {
                val userId = getCurrentUserIdUseCase()
                paymentModel = createPaymentUIState(loadSaveOrderEntity(userId), userId)
            }
            isForward -> {
                val userId = getCurrentUserIdUseCase()
                val saveOrderEntity = loadSaveOrderEntity(userId)
                paymentModel.dataModel = createPaymentData(saveOrderEntity, userId)
            }
        }
        return paymentModel
    }

    /**
     * Stores a snapshot of all four models under the address model's user id, which is the key
     * that loadSaveOrderEntity later passes to find. All four models must be assigned before this
     * is called.
     */
    override fun resetForm() {
        orderCacheUseCase.save(
            SaveOrderEntity(
                findAddressUIStateModel.dataModel.model.userId,
                findAddressUIStateModel.dataModel.model,
                selectPassengersUIStateModel.dataModel.model,
                additionallyModel.dataModel.model,
                paymentModel.dataModel.model
            )
        )
    }

    /**
     * All four models are rebuilt from one saved entity, so they stay consistent with each other.
     * The user's display name is cached from login settings at the same time.
     */
    override fun setPromoCode2(userId: String) {
        // A sub-screen opened with setKeepState(true) returns to the models it left.
        if (keepState) {
            keepState = false
            return
        }
        val saveOrderEntity = loadSaveOrderEntity(userId)
        findAddressUIStateModel = createFindAddressUIStateFlagged(saveOrderEntity, userId)
        selectPassengersUIStateModel = createSelectPassengersUIState(saveOrderEntity, userId)
        additionallyModel = createAdditionallyUIState(saveOrderEntity, userId)
        paymentModel = createPaymentUIState(saveOrderEntity, userId)
        userName = loginSettingsDao.getLoginSettings(userId)?.name ?: ""
    }

    override fun applyLoginSettings(settings: LoginSettings) {
        loginSettingsSubject.onNext(settings)
    }

    /**
     * Each accessor returns one of the read-only views above, and the pairing is fixed here. For
     * example, observeErrors returns user id changes, observeDates main ride time errors, and
     * observeCountries return ride time checks.
     */
    override fun observeSeats(): Observable<Boolean> = orderSubmittedObservable

    override fun observeFares(): Observable<LoginSettings> = loginSettingsObservable

    override fun observeErrors(): Observable<String> = userChangedObservable

    override fun observeCountries(): Observable<Pair<Boolean, String>> = preparePaymentObservable

    override fun observeTickets(): Observable<String> = returnRideErrorObservable

    override fun observeResults(): Observable<Boolean> = loadingVisibleObservable

    override fun observeSearchResults(): Observable<Pair<BookingTimeResult, BookingTimeResult>> = priceDataObservable

    override fun observeTimes(): Observable<List<Passenger>> = passengersObservable

    override fun observeLoading(): Observable<String> = promoErrorObservable

    override fun observeRoutes(): Observable<Boolean> = unauthorizedObservable

    override fun observeDates(): Observable<String> = mainRideErrorObservable

    override fun observeProgress(): Observable<Pair<Boolean, String>> = mainRideValidationObservable

    override fun observeDiscounts(): Observable<CalculatorNewPriceResult> = newPriceObservable

    override fun getSearchLiveData(): LiveData<Any> = progressLiveData

    override fun getDataLiveData(): LiveData<Any> = toggleLiveData

    override fun getMessagesLiveData(): LiveData<Any> = stepLiveData

    override fun getNetworkErrorLiveData(): LiveData<Any> = networkErrorLiveData

    override fun getRouteLiveData(): LiveData<Any> = networkErrorLiveData

    override fun getAdditionallyLiveData(): LiveData<Any> = submitLiveData

    override fun observeBanners(): Observable<Boolean> = backPressedObservable

    override fun observeStatus(): Observable<Boolean> = stripeObservable

    override fun observePrices(): Observable<CalculatorNewPriceResult> = calculatorPriceObservable

    override fun observeCities(): Observable<PreparePaymentCloudModel> = priceCloudObservable

    override fun observeFilters(): Observable<Boolean> = currencyChangedObservable

    override fun observeAdditional(): Observable<Boolean> = priceCalculatingObservable

    override fun observeInvalid(): Observable<String> = additionallyReloadedObservable

    override fun getPassengersLiveData(): LiveData<Any> = loadingStateLiveData

    override fun getPaymentSettings(): b_2<String> = paymentSystem

    override fun getPaymentLiveData(): LiveData<Any> = paymentEventLiveData

    /**
     * The state accessors create a model on first use. Only the create and refresh variants reload
     * from the saved order, and only when their flag is true.
     */
    override fun findAddressState(): UIStateModel<FindAddressDataModel> = getFindAddressModel(false)

    override fun paymentState(): UIStateModel<PaymentDataModel> = getPaymentModel(false)

    override fun createFindAddressState(isNew: Boolean): UIStateModel<FindAddressDataModel> = getFindAddressModel(isNew)

    override fun createPaymentState(isNew: Boolean): UIStateModel<PaymentDataModel> = getPaymentModel(isNew)

    override fun refreshPayment(isEnabled: Boolean) = getPaymentModel(isEnabled).update()

    /**
     * Prices are in the chosen currency, so a currency change from setEmail reloads them.
     */
    override fun refreshPricesEvents(): Observable<Unit> = currencyChangedObservable.map { Unit }

    /**
     * These forward to the accessors above, so both interfaces observe the same subjects.
     */
    override fun mainRideDateErrors(): Observable<String> = observeDates()

    override fun returnRideDateErrors(): Observable<String> = observeTickets()

    override fun userIdChanges(): Observable<String> = observeErrors()

    override fun mainRideCheckTimeErrors(): Observable<Pair<Boolean, String>> = observeProgress()

    override fun returnRideCheckTimeErrors(): Observable<Pair<Boolean, String>> = observeCountries()

    override fun serverErrorClears(): Observable<Unit> = serverErrorCleared

    override fun restoreActivityEvents(): Observable<Boolean> = observeStatus()

    /**
     * The stop dialog hands the whole route (start, stops, finish) to setPassengers.
     */
    override fun addressesChanges(): Observable<List<GoogleAddress>> = passengersObservable as Observable<List<GoogleAddress>>

    override fun mainRideDateCheckResults(): Observable<Pair<BookingTimeResult, BookingTimeResult>> = observeSearchResults()

    override fun setPricesShown(isShown: Boolean) = setLoading(isShown)

    override fun checkPromoCode(host: String, promoCode: String) = setCredentials(host, promoCode)

    /**
     * Completes once the login settings have been applied (clearCache), like submitBooking.
     */
    override fun prepareSearch(): Single<Unit> = submitBooking().map { Unit }

    /**
     * The flexible tariff flag is stored as internalNumberAllowed and the agreement flag as
     * observerAllowed, which affects options models built afterwards.
     */
    override fun setFlexibleTariff(flexibleTariff: Boolean, flexibleTariffAgreement: Boolean) =
        updateFlags(flexibleTariff, flexibleTariffAgreement)

    override fun onCarPriceSelected() = onClose()

    override fun onPricesLoaded() = onClose()

    /**
     * The form keeps no state of the address step's own date checks.
     */
    override fun onDateCheckStarted() {}

    /**
     * Completes with true as soon as bookingConfirmed holds or receives true. Example: after
     * clearCache and then onLoginClicked, a new subscriber sees false and waits for the next
     * clearCache.
     */
    override fun submitBooking(): Single<Boolean> = Single.fromObservable(bookingConfirmed.filter { it }.take(1L))

    /**
     * retry replays its latest value to new subscribers, so an onStart made before
     * subscription is still delivered. onRetry stores false so a later subscriber does not receive
     * a retry that was already handled.
     */
    override fun observeTitles(): Observable<Unit> = retry.filter { it }.map { Unit }

    /**
     * Feeds the same subject that observeTimes and addressesChanges return.
     */
    override fun setPassengers(items: List<Passenger>) {
        passengers.onNext(items)
    }

    /**
     * postValue may be called from any thread. Per LiveData rules, only the newest value posted
     * before the main thread runs is delivered.
     */
    override fun setStep(step: Int) {
        stepData.postValue(IndexEvent(step))
    }

    override fun onRetry() {
        // This overwrites the replayed value. False is filtered out by observeTitles, so
        // nothing reaches subscribers.
        retry.onNext(false)
    }

    override fun onStart() {
        retry.onNext(true)
    }

    override fun clearCache() {
        bookingConfirmed.onNext(true)
    }

    /**
     * Entry point of a submit: the attempt is announced, then all models are validated with errors
     * displayed. The method stops on a failed check or a critical error. The order request is
     * built from all four models before the pay type picks the path.
     */
    override fun setErrorMessage(uuid: String) {
        orderSubmitted.onNext(true)
        if (!validateModels(true, IndicateType.Payment)) return

        val orderRequest = createOrderRequestUseCase.createOrderRequest(
            findAddressUIStateModel.dataModel.model,
            selectPassengersUIStateModel.dataModel.model,
            additionallyModel.dataModel.model,
            paymentModel.dataModel.model
        )

        val payType = paymentModel.dataModel.model.payType
        // CARD goes through a separate payment and loyalty step. Every other pay type creates the
        // order directly in calculateNonCardPrice.
        if (payType == PayType.CARD) {
            calculateCardPrice(uuid, orderRequest)
            return
        }

        calculateNonCardPrice(uuid, orderRequest, payType)
    }

    override fun onSubmitClicked() {
        submitData.postValue(Completed())
    }

    override fun onBackPressed() {
        backPressed.onNext(true)
    }

    override fun onFormClosed() {
        stripe.onNext(true)
    }

    override fun onLoginClicked() {
        bookingConfirmed.onNext(false)
    }

    override fun clearRequiredFieldsError() {
        validationModel.removeError(ValidationErrors.RequiredFields)
    }

    override fun updateAdditionally(force: Boolean) {
        getAdditionallyModel(force).update()
    }

    override fun setKeepState(keepState: Boolean) {
        this.keepState = keepState
    }

    override fun onPayClicked() = reload()

    /**
     * Posts the Completed counterpart to the Loading that the submit paths post when their checks
     * start.
     */
    fun reload() {
        progressData.postValue(Completed())
    }

    /**
     * Returns true when the error was dealt with here. That is either a network problem, reported
     * by the throwable or by networkService, which shows the network error, or a 401, which emits
     * on unauthorized. Example: an HttpException 401 while online gives true, and an HttpException
     * 500 while online is logged and gives false.
     */
    override fun handleError(throwable: Throwable): Boolean {
        if (!throwable.isNetworkUnavailable && networkService.isNetworkAvailable()) {
            if (throwable is HttpException && throwable.code() == 401) {
                unauthorized.onNext(true)
                return true
            }
            Logger.log(throwable)
            return false
        }
        showNetworkError()
        return true
    }

    /**
     * Uses setValue, so per LiveData rules it must run on the main thread, unlike the postValue
     * calls elsewhere.
     */
    override fun setLoading(isLoading: Boolean) {
        loadingStateData.setValue(if (isLoading) Completed() else Loading())
    }

    override fun setEnabled(isLoading: Boolean) {
        toggleData.postValue(if (isLoading) Loading() else Completed())
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        loadingVisible.onNext(isVisible)
    }

    /**
     * Constructs [FindAddressDataModel] using [saveOrderEntity] or [userId].
     */
    private fun createFindAddressData(saveOrderEntity: SaveOrderEntity?, userId: String): FindAddressDataModel {
        // A saved address model keeps its own userId. Only a freshly created model gets the userId
        // passed in.
        var findAddressModel = saveOrderEntity?.findAddressModel
        if (findAddressModel == null) {
            findAddressModel = FindAddressModel()
            findAddressModel.userId = userId
        }
        return FindAddressDataModel(findAddressModel)
    }

    /**
     * Constructs [AdditionallyDataModel] using [saveOrderEntity] or [userId].
     */
    private fun createAdditionallyData(saveOrderEntity: SaveOrderEntity?, userId: String): AdditionallyDataModel {
        // Without a saved options model, user "1859" gets a model whose first argument is false,
        // with phones and names from AppPreferences, and everyone else goes to
        // createAdditionallyModel. With a saved model, role "610" refreshes its visibility flags
        // from login settings. Any other role keeps the saved values.
        val savedModel = saveOrderEntity?.additionallyModel
        val model = if (savedModel == null) {
            if (userId == "1859") {
                AdditionallyModel(false, internalNumberAllowed, observerAllowed).apply {
                    authorizationPhone = AppPreferences.maskedPhoneNumber
                    observerPhone = AppPreferences.maskedPhoneNumber
                    mainRideDetails.tabletText = AppPreferences.personName
                    mainRideDetails.firstPassengerForTable = AppPreferences.personName
                    returnRideDetails.tabletText = AppPreferences.personName
                    returnRideDetails.firstPassengerForTable = AppPreferences.personName
                }
            } else {
                createAdditionallyModel(userId)
            }
        } else {
            if (userId != "1859") {
                val loginSettings = loginSettingsDao.getLoginSettings(userId)
                if (loginSettings?.role == "610") {
                    // Keeps an observer phone already entered in the current form
                    savedModel.observerPhone = takeIf { this::additionallyModel.isInitialized }
                        ?.let { additionallyModel.dataModel.model.observerPhone }
                        ?.takeIf { phoneNumber -> phoneNumber.isNotEmpty() } ?: savedModel.observerPhone
                    // Missing settings values give false or 0. additionalAddressBanned is
                    // inverted, so true hides the container and null also gives false.
                    savedModel.showObserveRideContainer = loginSettings.allowViewer ?: false
                    savedModel.costCenterControl = loginSettings.costCenterControl ?: 0
                    savedModel.showAdditionalAddressContainer = loginSettings.additionalAddressBanned?.not() ?: false
                    savedModel.showInternalNumberContainer = loginSettings.internalNumber ?: false
                }
            }
            savedModel
        }
        return AdditionallyDataModel(model)
    }

    /**
     * The observer phone prefers a non-empty phone already in the current form, else the masked
     * phone from AppPreferences. Role "610" also clears firstPassengerForTable on both rides and
     * takes the container flags from login settings.
     */
    private fun createAdditionallyModel(userId: String): AdditionallyModel {
        val loginSettings = loginSettingsDao.getLoginSettings(userId)
        return AdditionallyModel(true, internalNumberAllowed, observerAllowed)
            .also { model ->
                model.authorizationPhone = AppPreferences.maskedPhoneNumber
                model.observerPhone = model
                    .takeIf { this::additionallyModel.isInitialized }
                    ?.let { additionallyModel.dataModel.model.observerPhone }
                    ?.takeIf { it.isNotEmpty() } ?: AppPreferences.maskedPhoneNumber
                model.mainRideDetails.tabletText = AppPreferences.personName
                model.mainRideDetails.firstPassengerForTable = AppPreferences.personName
                model.returnRideDetails.tabletText = AppPreferences.personName
                model.returnRideDetails.firstPassengerForTable = AppPreferences.personName
                if (loginSettings?.role == "610") {
                    model.showObserveRideContainer = loginSettings.allowViewer ?: false
                    model.costCenterControl = loginSettings.costCenterControl ?: 0
                    model.showAdditionalAddressContainer = loginSettings.additionalAddressBanned?.not() ?: false
                    model.showInternalNumberContainer = loginSettings.internalNumber ?: false
                    model.mainRideDetails.firstPassengerForTable = ""
                    model.returnRideDetails.firstPassengerForTable = ""
                }
            }
    }

    /**
     * Returns "Quasavia" for the guest user or a blank setting, otherwise
     * [LoginSettings.basicPaymentSystem]
     */
    private fun getPaymentSystemName(userId: String): String {
        return if (userId == "1859") {
            "Quasavia"
        } else {
            // Missing settings or a blank value fall back to "Quasavia".
            loginSettingsDao.getLoginSettings(userId)?.basicPaymentSystem?.takeIf {
                it.isNotBlank()
            } ?: "Quasavia"
        }
    }

    /**
     * Requests PayUrl for current order
     * @param payment is previous payment result data
     */
    private fun fetchPayUrl(payment: PaymentResult.Success) {
        // The pay URL is requested with the user's book token and the main payment's transaction.
        // Errors go through paymentError like the other payment steps. The subscription is tracked
        // only in compositeDisposable.
        val userId = findAddressUIStateModel.dataModel.model.userId
        bookWebServiceRepository
            .fetchCarInfo(
                AppPreferences.getBookTokenForUser(userId),
                payment.mainPayment.transaction,
                userId
            )
            .applySchedulers()
            .subscribeBy(
                onError = { paymentError(it) },
                onSuccess = {
                    openPayUrl(userId, it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Opens payment webview with payUrl to perform Stripe purchase
     * @param userId is current user id
     * @param payUrl is object with raw url
     */
    private fun openPayUrl(userId: String, payUrl: PayUrl) {
        // Unlike the SELDEREX_MILES path, this pushes the screen on top instead of replacing it,
        // and passes no third argument.
        router.navigateTo(ScreenNavigator.pairScreen(userId, payUrl.url))
    }

    /**
     * Opens cloud payments widget to perform card payment
     */
    private fun openCloudPaymentWidget(
        payment: PaymentResult.Success,
        paymentResponse: PreparePaymentResult
    ) {
        // The widget amount is minPayAmount, not the full price. With the new payment cast,
        // doerId, configId and payRequestUuid are merged into the JSON and the widget's public id
        // is used. Otherwise the JSON is left as it is and the public id is null.
        val minPayAmount = paymentResponse.minPayAmount
        var jsonData = payment.mainPayment.paymentData.jsonData

        val data = if (paymentResponse.isNewPaymentCast) paymentResponse.getPaymentDataCast() else null
        val publicId = if (data != null) {
            val widgetPublicId = data.dataForWidget.publicId
            if (jsonData != null) {
                // Malformed JSON makes Gson throw. runCatching turns that into null, so the
                // original JSON is sent unchanged while the public id is still used.
                val jsonObject = runCatching {
                    Gson().fromJson<JsonObject>(jsonData.toString(), object : TypeToken<JsonObject>() {}.type)
                }.getOrNull()

                if (jsonObject != null) {
                    jsonObject.addProperty("doerId", data.doerId)
                    jsonObject.addProperty("paymentSystemConfigId", data.configId)
                    jsonObject.addProperty("payRequestUuid", data.payRequestUuid)
                    jsonData = jsonObject.toString()
                }
            }
            widgetPublicId
        } else {
            null
        }

        val cloudPaymentData = CloudPaymentData(
            minPayAmount.formatDecimal(),
            payment.mainPayment.paymentData.currency,
            payment.mainPayment.paymentData.externalId,
            payment.mainPayment.paymentData.description,
            payment.mainPayment.paymentData.accountId,
            payment.mainPayment.paymentData.email,
            payment.mainPayment.paymentData.payer,
            jsonData = jsonData
        )
        priceCloud.onNext(PreparePaymentCloudModel(cloudPaymentData, publicId))
    }

    /**
     * Publishes the payment system name for userId, resolved by getPaymentSystemName with its
     * fixed fallback.
     */
    override fun setPhone(userId: String) {
        paymentSystemSubject.onNext(getPaymentSystemName(userId))
    }

    /**
     * The currency is stored through setRegion on preferenceWrapper, the same object whose
     * regionTag setCredentials sends with each price request.
     */
    override fun setEmail(currency: String) {
        preferenceWrapper.setRegion(currency)
        currencyChanged.onNext(true)
    }

    override fun updateFlags(internalNumber: Boolean, allowViewer: Boolean) {
        internalNumberAllowed = internalNumber
        observerAllowed = allowViewer
    }

    /**
     * The payment model is not passed to the field checker. Success clears RequiredFields,
     * InvalidSizePassengerList and the server error. Failure adds RequiredFields only when errors
     * are to be displayed. The result also requires no critical errors, so passing fields can
     * still return false.
     */
    override fun validateModels(displayErrorsIfExists: Boolean, indicateType: IndicateType): Boolean {
        val modelsPassed = validationFieldUseCase.areAllValid(
            displayErrorsIfExists,
            indicateType,
            findAddressUIStateModel,
            selectPassengersUIStateModel,
            additionallyModel
        )
        if (modelsPassed) {
            validationModel.removeError(ValidationErrors.RequiredFields)
            validationModel.removeError(ValidationErrors.InvalidSizePassengerList)
            resetServerError()
        } else {
            if (displayErrorsIfExists) {
                validationModel.addError(ValidationErrors.RequiredFields)
            }
        }
        return modelsPassed && !validationModel.hasCriticalErrors()
    }

    /**
     * Clear server error state
     */
    private fun resetServerError() {
        // Called only after fields pass validation, so the next failed request starts with
        // hasServerError false.
        hasServerError = false
        serverError?.let { validationModel.removeError(it) }
        serverErrorCleared.onNext(Unit)
    }

    /**
     * The options state is built for the form's user, not necessarily the current one. It replaces
     * the model only when none exists yet or when the current user differs from the form's user.
     * The form's user id is emitted on additionallyReloaded in every case.
     */
    override fun onResume() {
        val userId = getCurrentUserIdUseCase()
        val lastSaveOrderEntity = loadSaveOrderEntity(userId)
        val additionallyUIState = createAdditionallyUIState(lastSaveOrderEntity, findAddressUIStateModel.dataModel.model.userId)

        when {
            !this::additionallyModel.isInitialized -> additionallyModel = additionallyUIState
            userId != findAddressUIStateModel.dataModel.model.userId -> additionallyModel = additionallyUIState
        }

        additionallyReloaded.onNext(findAddressUIStateModel.dataModel.model.userId)
    }

    /**
     * The total is computed from base prices and extras through getPriceUseCase, not from
     * restatedCost. The return ride counts only when enabled. Example: a main result of 40.0 and a
     * return result of 25.0 give 65.0 with the return enabled, and 40.0 without it.
     */
    override fun calculateTotal(item: PaymentModel): Double {
        val mainPrice = getPriceUseCase.calculate(
            item.mainPriceModel.price,
            item.additionallyAddressCount,
            item.mainPriceModel.addressPrice,
            item.mainPriceModel.tablePrice,
            item.mainPriceModel.toolRoadPrice,
            item.mainPriceModel.childrenPrice
        )
        return mainPrice + if (findAddressUIStateModel.dataModel.model.isReturnRideEnable) {
            getPriceUseCase.calculate(
                item.returnPriceModel.price,
                item.additionallyAddressCount,
                item.returnPriceModel.addressPrice,
                item.returnPriceModel.tablePrice,
                item.returnPriceModel.toolRoadPrice,
                item.returnPriceModel.childrenPrice
            )
        } else {
            0.0
        }
    }
}
