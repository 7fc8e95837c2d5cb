/*
 * Drives the booking-success screen: it turns view events into navigation, network calls and
 * one-off effects, and exposes a button state (voucher, cancel, receipt) derived from the user
 * type and the booked order. InitOrder must come first, because it loads the cached
 * SaveOrderEntity into savedOrder and builds the initial state. Every later action also needs the
 * order held by the injected OrderHolder. Network results arrive as Rx Singles or Observables,
 * whose subscribe and terminate hooks toggle per-button loading flags. Their results become
 * BookingEffect emissions. All subscriptions go into one DisposableBag that is cleared, together
 * with the holder's order, in onCleared.
 */
package app.booksuccess

import app.book.account.LoginService
import app.api.AppApi
import app.api.OrderApi
import booking.BookSuccessEvent
import booking.effects.BookSuccessViewState
import booking.effects.BookingEffect
import buttons.BookButtonAction
import app.book.buttons.BookButtonsModel
import app.book.buttons.BookButtonsModels
import app.common.AesCipher
import app.dao.LoginSettingsDao
import disposal.DisposableBag
import extensions.defaultLanguage
import extensions.formatAmount
import extensions.formatDate
import extensions.formatPrice
import extensions.formatWithCurrency
import extensions.ioObservable
import extensions.ioSingle
import extensions.mainObservable
import extensions.mainSingle
import extensions.rideToModel
import io.reactivex.disposables.Disposable
import java.io.InputStream
import list.StateViewModel
import logging.Logger2
import app.navigation.ScreenNavigator
import orders.OrderHolder
import app.prefs.AppPreferences
import di.providers.SaveOrderStore
import app.platform.CrashReporter
import app.resources.StringIds2
import routing.Router
import ru.belrolia.iwayapp.domain.model.book.book.PayType
import ru.belrolia.iwayapp.domain.model.book.book.RideAddressDetailsModel
import ru.belrolia.iwayapp.domain.model.book.book.save.SaveOrderEntity
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelResponse
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelableResult
import ru.belrolia.iwayapp.domain.model.book.fetch.VoucherResult
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse
import ru.belrolia.iwayapp.domain.model.book.login.LoginSettings
import ru.belrolia.iwayapp.domain.model.user.UserType
import ru.belrolia.iwayapp.ui.modules.main.BottomNavigationScreens
import app.booking3.DisposableUtils
import app.booking3.RxSubscribers
import app.usecase.UserTypeSupplier

/**
 * Button state lives in BookSuccessViewState; one-off results such as alerts, documents and share
 * data go out through emitEvent instead.
 */
internal class BookSuccessViewModel(
    private val mRouter: Router,

    private val orderCacheUseCase: SaveOrderStore,

    private val bookLoginInteractor: LoginService,
    private val loginSettingsDao: LoginSettingsDao,

    private val getCurrentUserTypeUseCase: UserTypeSupplier,
    private val shortOrderPaymentInteractor: OrderHolder,

    private val webServiceRepository: AppApi,
    private val bookWebServiceRepository: OrderApi
) : StateViewModel<BookSuccessViewState>(BookSuccessViewState()) {

    /**
     * loginAndLoad treats this initial value as "no order number received" and opens the book-find
     * screen instead of logging in.
     */
    private var orderNumber: String = "1859"

    /**
     * Filled once by loadSavedOrder; stays null if the store had no entry, and then every action
     * below only logs to CrashReporter.
     */
    private var savedOrder: SaveOrderEntity? = null

    /**
     * Last AddToCalendar effect emitted; readable from outside, but only addToCalendar assigns it.
     */
    var calendarEvent: BookingEffect.AddToCalendar? = null
        private set

    /**
     * Collects every subscription started here so onCleared can dispose all pending requests at
     * once.
     */
    private val disposables = DisposableBag()

    override fun onCleared() {
        // The holder is injected and not owned by this view model, so its order is reset here;
        // later readers of the holder then find no order from this screen.
        shortOrderPaymentInteractor.order = null
        disposables.clear()
        super.onCleared()
    }

    /**
     * Single entry point from the view; each event maps to exactly one handler, and button clicks
     * are dispatched again by their action.
     */
    fun obtainEvent(viewEvent: BookSuccessEvent) {
        when (viewEvent) {
            is BookSuccessEvent.InitOrder -> {
                // Order matters: updateOrderState reads savedOrder, so loadSavedOrder must run
                // before it.
                orderNumber = viewEvent.orderNumber
                loadSavedOrder()
                updateOrderState()
            }
            BookSuccessEvent.Back -> goBack()
            BookSuccessEvent.OpenRides -> mRouter.navigate(ScreenNavigator.mainScreens(BottomNavigationScreens.Rides(0)))
            BookSuccessEvent.Login -> loginAndLoad(orderNumber)
            BookSuccessEvent.CancelOrder -> cancelOrder()
            BookSuccessEvent.ClearEvent -> clearEvent()
            is BookSuccessEvent.OpenUri -> mRouter.replace(ScreenNavigator.uriScreen(viewEvent.uri))
            // Only clears the receipt loading flag and leaves the rest of the state untouched.
            BookSuccessEvent.DisableSave -> updateState { copy(receipt = receipt.copy(isLoading = false)) }
            is BookSuccessEvent.ButtonClick -> {
                when (viewEvent.action) {
                    BookButtonAction.Cancel -> requestCancelFine()
                    BookButtonAction.Receipt -> loadReceipt()
                    BookButtonAction.Share -> onShare()
                    BookButtonAction.Voucher -> loadVoucher()
                    BookButtonAction.AddCalendar -> addToCalendar()
                }
            }
        }
    }

    /**
     * Needs both the cached entity (addresses) and the holder's order (booked numbers); the return
     * leg is included only when the entity marks the return ride as enabled, otherwise both return
     * fields stay null.
     */
    private fun addToCalendar() {
        val savedOrder1 = this.savedOrder
        val order = shortOrderPaymentInteractor.order
        if (savedOrder1 != null && order != null) {
            var returnRide: RideAddressDetailsModel? = null
            if (savedOrder1.findAddressModel.isReturnRideEnable) {
                returnRide = savedOrder1.findAddressModel.returnRide
            }
            val event = BookingEffect.AddToCalendar(
                mainAddressModel = savedOrder1.findAddressModel.mainRide,
                mainBookedNumber = order.mainOrder.bookedNumber,
                returnAddressModel = returnRide,
                returnBookedNumber = order.returnOrder?.bookedNumber
            )
            calendarEvent = event
            // The effect is stored before it is emitted, so calendarEvent already holds it when
            // observers react.
            emitEvent(event)
        } else {
            CrashReporter
                .logMessage("BookSuccessViewModel() - onAddToCalendar: saved/short order is null")
        }
    }

    private fun onLoginFailed(settings: LoginSettings, it: Throwable) {
        saveUserLogin(settings.login)
    }

    /**
     * On success, routing depends on the returned settings: with null settings nothing happens. On
     * failure, both branches only call saveUserLogin, which opens the login screen at most once
     * per login.
     */
    private fun onLoginResult(settings: LoginSettings, loginResponse: LoginResponse) {
        if (loginResponse.loginSuccess()) {
            loginResponse.loginSettings?.apply {
                // Nullable Booleans are compared explicitly, so a null abilityToCreate or
                // isTestUser matches neither test; for example, both null leads to the book-find
                // screen.
                if (false == abilityToCreate || true == isTestUser) {
                    mRouter.navigate(ScreenNavigator.historyScreen())
                } else {
                    mRouter.navigate(ScreenNavigator.bookFindScreen())
                }
            }
        } else {
            if (loginResponse.is5xx()) {
                saveUserLogin(settings.login)
            } else {
                saveUserLogin(settings.login)
            }
        }
    }

    private fun goBack() {
        mRouter.back()
    }

    /**
     * Re-logs in with settings stored for this order number, wrapping the stored book token and
     * those settings into a LoginResponse passed to the login service.
     */
    private fun loginAndLoad(orderNumber: String) {
        if (orderNumber == "1859") {
            mRouter.navigate(ScreenNavigator.bookFindScreen())
        } else {
            val settings = loginSettingsDao.getLoginSettings(orderNumber)
            val bookToken = AppPreferences.bookToken
            val loginResponse = LoginResponse(null, bookToken, null, settings)
            // A missing settings object or password raises inside the try, as does a failed
            // decryption, so the method returns quietly without logging in.
            val password = try {
                AesCipher.decryptHex(settings?.password!!)
            } catch (tr: Throwable) {
                return
            }

            val loginResponse1 = bookLoginInteractor.login(
                loginResponse,
                settings.login,
                password
            )
            // Result and error callbacks run on the chain after mainSingle(); the subscription is
            // kept in disposables so clearing the view model cancels it.
            DisposableUtils.addTo(
                RxSubscribers.subscribeSingle(
                    single = loginResponse1.mainSingle(),
                    onError = { onLoginFailed(settings, it) },
                    onResult = { onLoginResult(settings, it) }
                ),
                disposables
            )
        }
    }

    /**
     * Remembers the last login that needed re-login; a repeated call with the same login neither
     * updates the preference nor navigates again.
     */
    private fun saveUserLogin(login: String) {
        val accessors = AppPreferences
        if (accessors.lastNeedReLogin != login) {
            accessors.setLastNeedReLogin(login)
            mRouter.navigate(ScreenNavigator.loginScreen(login))
        }
    }

    /**
     * Builds a completely new state, so any loading flags set earlier are reset to false.
     * Authorized physicist: voucher shown, cancel shown only without a return ride, receipt only
     * for SELDEREX_MILES. Unauthorized physicist: only the receipt rule. Legal: like authorized,
     * but without a receipt and with the ride_confirmed header.
     */
    private fun updateOrderState() {
        val userType = getCurrentUserTypeUseCase()
        val shortOrder = shortOrderPaymentInteractor.order
        val order = savedOrder
        // If either order is missing, the state stays unchanged and the log records which one was
        // null (true means null).
        if (shortOrder != null && order != null) {
            val state = when (userType) {
                is UserType.AuthorizedPhysicist -> {
                    BookSuccessViewState(
                        headerRes = StringIds2.payment_confirmed,
                        buttons = BookButtonsModels(
                            voucher = BookButtonsModel(isVisible = true, isLoading = false),
                            cancel = BookButtonsModel(isVisible = !order.findAddressModel.isReturnRideEnable, isLoading = false),
                            receipt = BookButtonsModel(
                                isVisible = shortOrder.payType == PayType.SELDEREX_MILES,
                                isLoading = false
                            )
                        )
                    )
                }
                is UserType.UnauthorizedPhysicist -> {
                    BookSuccessViewState(
                        headerRes = StringIds2.payment_confirmed,
                        buttons = BookButtonsModels(
                            voucher = BookButtonsModel(isVisible = false, isLoading = false),
                            cancel = BookButtonsModel(isVisible = false, isLoading = false),
                            receipt = BookButtonsModel(
                                isVisible = shortOrder.payType == PayType.SELDEREX_MILES,
                                isLoading = false
                            )
                        )
                    )
                }
                is UserType.Legal -> {
                    BookSuccessViewState(
                        headerRes = StringIds2.ride_confirmed,
                        buttons = BookButtonsModels(
                            voucher = BookButtonsModel(isVisible = true, isLoading = false),
                            cancel = BookButtonsModel(isVisible = !order.findAddressModel.isReturnRideEnable, isLoading = false),
                            receipt = BookButtonsModel(isVisible = false, isLoading = false)
                        )
                    )
                }
            }
            setState(state)
        } else {
            CrashReporter
                .logMessage("BookSuccessViewModel() - getOrderState: wrong data state: ${shortOrder == null}, ${order == null}")
        }
    }

    /**
     * Nothing happens when the store has no entry for orderNumber, and a previously loaded
     * savedOrder is kept.
     */
    private fun loadSavedOrder() {
        orderCacheUseCase.find(orderNumber)?.let { entity ->
            savedOrder = entity
            // Removal uses the entity's userId rather than the order number, right after the
            // entity is copied into savedOrder.
            orderCacheUseCase.delete(entity.userId)
        }
    }

    /**
     * Shares only the main ride, converted by rideToModel with the current user type and the main
     * booked number; the return ride is not included.
     */
    private fun onShare() {
        val savedOrder = savedOrder
        val shortOrder = shortOrderPaymentInteractor.order
        if (savedOrder != null && shortOrder != null) {
            val userType = getCurrentUserTypeUseCase()
            val shareEvent = rideToModel(
                savedOrder.findAddressModel.mainRide,
                userType,
                shortOrder.mainOrder.bookedNumber
            ).let { BookingEffect.ShareTrip(it) }
            emitEvent(shareEvent)
        } else {
            CrashReporter
                .logMessage("BookSuccessViewModel() - onShare: saved/short order is null")
        }
    }

    /**
     * A transaction of -1 is treated as absent, just like null. The voucher button's loading flag
     * follows the request, turned on at subscribe and off at termination, both on success and on
     * error.
     */
    private fun loadVoucher() {
        val shortOrder = shortOrderPaymentInteractor.order
        val transaction = shortOrder?.mainOrder?.transaction
        val savedOrder = savedOrder
        // savedOrder is captured in a local so the result callback uses the entity that was
        // present when the request started.
        if (transaction != null && transaction != -1 && savedOrder != null) {
            DisposableUtils.addTo(
                RxSubscribers.subscribeSingle(
                    single = bookWebServiceRepository
                        .fetchOrderStatus(AppPreferences.bookToken, transaction, defaultLanguage(String()), orderNumber)
                        .ioSingle()
                        .mainSingle()
                        .doOnSubscribe { showVoucherProgress(it) }
                        .doOnTerminate { hideVoucherProgress() },
                    onError = { onVoucherError(it) },
                    onResult = { onVoucherResult(savedOrder, it) }
                ),
                disposables
            )
        } else {
            CrashReporter
                .logMessage("BookSuccessViewModel() - getVoucher: wrong data state: ${transaction == -1}, ${savedOrder == null}")
        }
    }

    private fun onVoucherResult(savedOrder: SaveOrderEntity, voucherResult: VoucherResult) {
        showVouchers(voucherResult, savedOrder)
    }

    /**
     * Chooses the effect in order: a single URL (common voucher, then the indissoluble one, then
     * the sole passenger voucher) opens in the browser; several passenger vouchers become a named
     * list; anything else is a DocumentsError.
     */
    private fun showVouchers(voucherResult: VoucherResult, savedOrder: SaveOrderEntity) {
        // singleOrNull gives a URL only when exactly one passenger voucher exists; with zero or
        // several it yields null and the list branch is tried.
        val uriOne = voucherResult.voucherCommon?.let { it.url }
            ?: voucherResult.voucherIndissoluble?.let { it.url }
            ?: voucherResult.voucherPassenger?.singleOrNull()?.let { it.url }

        val events = if (uriOne != null) {
            BookingEffect.OpenInBrowser(uriOne)
        } else {
            // Names are matched by position: index 0 is the booking user and index i is
            // passengerList[i-1]. For example, three vouchers and a one-person passengerList give
            // user name, first passenger, "-". Lists of size 0 or 1 fail takeIf, which leads to
            // DocumentsError.
            val uriList = voucherResult.voucherPassenger?.takeIf { it.size > 1 }?.mapIndexed { index, item ->
                when (index) {
                    0 -> savedOrder.passengersModel.user.name
                    else -> savedOrder.passengersModel.passengerList.getOrNull(index - 1)?.name ?: "-"
                } to item.url
            }
            when {
                uriList != null -> BookingEffect.OpenVouchers(uriList)
                else -> BookingEffect.DocumentsError
            }
        }

        emitEvent(events)
    }

    /**
     * The Disposable argument is ignored; it only matches the doOnSubscribe callback.
     */
    private fun showVoucherProgress(disposable: Disposable) {
        updateState { copy(voucher = voucher.copy(isLoading = true)) }
    }

    private fun hideVoucherProgress() {
        updateState { copy(voucher = voucher.copy(isLoading = false)) }
    }

    private fun onVoucherError(it: Throwable) {
        Logger2.logException(it)
        emitEvent(BookingEffect.DocumentsError)
    }

    /**
     * Unauthorized physicists are identified by tripId and all other user types by orderId;
     * cancelOrder and requestCancelFine use the same choice. An id of -1 counts as missing.
     */
    private fun loadReceipt() {
        val userType = getCurrentUserTypeUseCase()
        val shortOrder = shortOrderPaymentInteractor.order
        // Same id selection as in cancelOrder and requestCancelFine.
        val orderId = when (userType) {
            is UserType.UnauthorizedPhysicist -> shortOrder?.mainOrder?.tripId
            else -> shortOrder?.mainOrder?.orderId
        }
        if (orderId != null && orderId != -1) {
            DisposableUtils.addTo(
                RxSubscribers.subscribeObservable(
                    observable = webServiceRepository
                        .findAct(orderId)
                        .ioObservable()
                        .mainObservable()
                        .doOnSubscribe { showReceiptProgress(it) }
                        .doOnTerminate { hideReceiptProgress() },
                    onError = { onReceiptError(it) },
                    onEnd = {},
                    onNext = { onReceiptStream(it) }
                ),
                disposables
            )
        } else {
            CrashReporter
                .logMessage("BookSuccessViewModel() - getReceipt: transaction is null")
        }
    }

    /**
     * Each emitted stream is checked separately, because findAct returns an Observable that may
     * emit more than once.
     */
    private fun onReceiptStream(inputStream: InputStream) {
        // If available() throws, the result counts as 0, so a broken stream is treated like an
        // empty one.
        val available = runCatching { inputStream.available() }.getOrElse { 0 }
        if (available > 0) {
            emitEvent(BookingEffect.ShowAct(inputStream))
        } else {
            // An empty or broken stream is closed here before the error is emitted; a non-empty
            // stream is passed on in ShowAct unclosed.
            runCatching { inputStream.close() }
            emitEvent(BookingEffect.DocumentsError)
        }
    }

    private fun showReceiptProgress(disposable: Disposable) {
        updateState { copy(receipt = receipt.copy(isLoading = true)) }
    }

    private fun hideReceiptProgress() {
        updateState { copy(receipt = receipt.copy(isLoading = false)) }
    }

    private fun onReceiptError(it: Throwable) {
        Logger2.logException(it)
        emitEvent(BookingEffect.DocumentsError)
    }

    /**
     * Performs the actual cancellation, triggered by the separate CancelOrder event. It needs the
     * transaction, the user-type-specific id (both not -1) and the cached entity, and it shares
     * the cancel button's loading flag with requestCancelFine.
     */
    private fun cancelOrder() {
        val order = savedOrder
        val shortOrder = shortOrderPaymentInteractor.order
        val transaction = shortOrder?.mainOrder?.transaction
        val orderId = when (getCurrentUserTypeUseCase()) {
            is UserType.UnauthorizedPhysicist -> shortOrderPaymentInteractor.order?.mainOrder?.tripId
            else -> shortOrderPaymentInteractor.order?.mainOrder?.orderId
        }
        // The log string records whether the transaction is -1, the id is null and the entity is
        // null, in that order.
        if (transaction != null && transaction != -1 && orderId != null && orderId != -1 && order != null) {
            DisposableUtils.addTo(
            RxSubscribers.subscribeSingle(
                single = bookWebServiceRepository
                    .fetchTariff(orderNumber, transaction, orderId.toLong())
                    .ioSingle()
                    .mainSingle()
                    .doOnSubscribe { showCancelOrderProgress(it) }
                    .doOnTerminate { hideCancelOrderProgress() },
                onError = { onCancelOrderError(it) },
                onResult = { onCancelOrderResult(order, it) }
            ),
                disposables
            )
        } else {
            CrashReporter
                .logMessage("""BookSuccessViewModel() - cancelOrder: wrong data state 
                |${transaction == -1}, ${orderId == null}, ${order == null}""".trimMargin())
        }
    }

    /**
     * Asks for the cancellation fine before cancelling; the result only shows the alert, and no
     * cancellation happens here.
     */
    private fun requestCancelFine() {
        val userType = getCurrentUserTypeUseCase()
        val shortOrder = shortOrderPaymentInteractor.order
        val orderId = when (userType) {
            is UserType.UnauthorizedPhysicist -> shortOrder?.mainOrder?.tripId
            else -> shortOrder?.mainOrder?.orderId
        }
        val order = savedOrder
        if (orderId != null && orderId != -1 && order != null) {
            DisposableUtils.addTo(
                RxSubscribers.subscribeSingle(
                    single = bookWebServiceRepository
                        .fetchOrderPrice(AppPreferences.bookToken, orderId.toLong(), orderNumber)
                        .ioSingle()
                        .mainSingle()
                        .doOnSubscribe { showCancelProgress(it) }
                        .doOnTerminate { hideCancelProgress() },
                    onError = { onCancelFineError(it) },
                    onResult = { onCancelFineResult(order, it) }
                ),
                disposables
            )
        } else {
            CrashReporter
                .logMessage("BookSuccessViewModel() - onCancelClick: wrong data state ${orderId == -1}, ${order == null}")
        }
    }

    private fun hideCancelProgress() {
        updateState { copy(cancel = cancel.copy(isLoading = false)) }
    }

    private fun showCancelProgress(d: Disposable) {
        updateState { copy(cancel = cancel.copy(isLoading = true)) }
    }

    private fun onCancelFineError(it: Throwable) {
        Logger2.logException(it)
        emitEvent(BookingEffect.ShowError(it))
    }

    /**
     * A false result shows a generic error without details.
     */
    private fun onCancelFineResult(order: SaveOrderEntity, cancelableResult: CancelableResult) {
        if (cancelableResult.result) {
            val price = order.paymentModel.mainPriceModel.price
            // The fine is compared with the main ride price: price 100.0 and fine 100.0 give
            // isLast true, fine 30.0 gives false, and fine 0.0 also sets isFreeCancel.
            val isLast = cancelableResult.fine >= price
            // Reformats the "yyyy-MM-dd" date into "dd MMMM yyyy"; if formatDate returns null, the
            // raw stored string is shown instead.
            val date = formatDate(order.findAddressModel.mainRide.date, "yyyy-MM-dd", "dd MMMM yyyy")
                ?: order.findAddressModel.mainRide.date
            val isFreeCancel = 0.0 == cancelableResult.fine
            val time = order.findAddressModel.mainRide.time
            // The currency comes from the holder's main order and falls back to an empty string if
            // the order was cleared in the meantime.
            val fine = cancelableResult.fine.formatAmount(isClean = true).formatWithCurrency(shortOrderPaymentInteractor.order?.mainOrder?.currency ?: "")
            emitEvent(BookingEffect.ShowCancelAlert(isFreeCancel, isLast, date, time, fine))
        } else {
            emitEvent(BookingEffect.ShowError())
        }
    }

    /**
     * Changes only the buttons part of the current state through the receiver lambda; all other
     * state fields are copied unchanged.
     */
    private fun updateState(update: BookButtonsModels.() -> BookButtonsModels) {
        val state = currentState
        setState(state.copy(buttons = state.buttons.update()))
    }

    private fun onCancelOrderError(it: Throwable) {
        emitEvent(BookingEffect.ShowError(it))
        Logger2.logException(it)
    }

    /**
     * Any non-null error gives a generic error, even if a result is also present. Otherwise a
     * missing result falls back to status 0 and price 0.0.
     */
    private fun onCancelOrderResult(order: SaveOrderEntity, cancelResponse: CancelResponse) {
        val cancelEvent = if (cancelResponse.error != null) {
            BookingEffect.ShowError()
        } else {
            // Status values above 4 set the penalty flag: 5 gives true, while 4 or a missing
            // status gives false.
            val isBonusWillRefunded = (cancelResponse.result?.status ?: 0) > 4
            val time = order.findAddressModel.mainRide.time + " " + order.findAddressModel.mainRide.date
            val price = (cancelResponse.result?.price ?: 0.0).formatPrice(cancelResponse.result?.currency ?: "")
            BookingEffect.ShowCanceledAlert(
                isPenaltyCancel = isBonusWillRefunded,
                startTime = time,
                price = price
            )
        }
        emitEvent(cancelEvent)
    }

    /**
     * Uses the same cancel flag as showCancelProgress, so fine lookup and cancellation show the
     * same spinner.
     */
    private fun showCancelOrderProgress(d: Disposable) {
        updateState { copy(cancel = cancel.copy(isLoading = true)) }
    }

    private fun hideCancelOrderProgress() {
        updateState { copy(cancel = cancel.copy(isLoading = false)) }
    }
}
