/*
 * Holds one booking and its button state, loading it from MyBookingDao together with the owner's
 * login settings, then refreshing it from OrderApi in a repeating poll while started. openBooking
 * must run first, since it sets bookingId, booking and loginSettings, which every request method
 * checks before doing anything. Button actions reach the voucher, ticket and cancel paths through
 * onAction, and each request sets and clears the isLoading flag of its own button in the state
 * flow. Outcomes go to the private holders behind the read-only properties, and shared failures go
 * through handleError, which can move the user to the login screen.
 */
package booking

import android.net.Uri
import androidx.lifecycle.b0_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.y_2
import app.api.OrderApi
import list.BaseViewModel
import list.ErrorEvent
import list.ValueEvent
import buttons.BookButtonAction
import app.book.buttons.BookButtonsModel
import app.book.buttons.BookButtonsModels
import com.instacart.library.truetime.e_2
import com.instacart.library.truetime.f_2
import app.common.PhoneCountryResolver
import app.dao.LoginSettingsDao
import app.dao.MyBookingDao
import disposables.DisposableBag
import errors.CodeErrorException
import errors.EmptyResultException
import io.reactivex.disposables.Disposable
import java.io.InputStream
import java.util.ArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import navigation.Router
import app.messaging.NetworkService
import app.messaging.NetworkStateManager
import app.prefs.AppPreferences
import app.prefs.AppSettings
import resources.R
import retrofit2.HttpException
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelResponse
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBookingResult
import ru.belrolia.iwayapp.domain.model.book.fetch.VoucherResult
import ru.belrolia.iwayapp.domain.model.book.login.LoginSettings
import app.booking3.addTo
import app.booking3.subscribeBy
import schedulers.SchedulerProvider
import app.navigation.ScreenNavigator
import app.photo.files.DateUtils
import utils.applyDefaults
import utils.defaultLanguage
import utils.formatAmount
import utils.formatWithCurrency
import utils.isNetworkUnavailable
import utils.isServerError
import utils.isUnauthorized
import utils.parseErrorBody
import ru.belrolia.iwayapp.domain.model.ParsedCountry

internal class BookingViewModel(
    private val mRouter: Router,
    private val mPreferenceWrapper: AppSettings,
    private val mNetworkService: NetworkService,
    private val myBookingDao: MyBookingDao,
    private val mBookWebServiceRepository: OrderApi,
    private val mLoginSettingsDao: LoginSettingsDao,
    private val networkStateManager: NetworkStateManager
) : BaseViewModel() {
    /**
     * Replaced by openBooking and by each non-empty poll result; read by every request and every
     * derived property below.
     */
    var booking: MyBooking? = null
        private set
    /**
     * Stays null until openBooking loads the country list from the app context.
     */
    var items: List<ParsedCountry>? = null
        private set
    /**
     * Cancelled in onStop and openBooking and replaced in startPolling, so at most one poll loop
     * is kept here.
     */
    private var pollingJob: Job? = null
    /**
     * Replaced on each openBooking, so repeated calls do not stack collectors.
     */
    private var observeJob: Job? = null
    /**
     * Settings of the booking's owner, looked up in openBooking; while null, cancelBooking,
     * fetchBookingStatus, loadTicket and loadVoucher return without a request.
     */
    private var loginSettings: LoginSettings? = null
    /**
     * Set only by onBookingLoaded, so fineType stays None until the first successful poll.
     */
    private var fine = 0.0
    private var cancelStatus = 0

    private val _bookingEvent = b0_2<ValueEvent<MyBooking>>()
    private val _voucherError = b0_2<ValueEvent<Int>>()
    private val _networkError = b0_2<ErrorEvent>()
    private val _networkState = b0_2<Boolean>()
    private val _voucherUrl = b0_2<ValueEvent<String?>>()
    private val _ticket = b0_2<ValueEvent<InputStream>>()
    private val _errorCode = b0_2<ValueEvent<Int>>()
    private val _cancelError = b0_2<ErrorEvent>()
    private val _passengerVouchers = b0_2<ValueEvent<List<Pair<String, String>>>>()
    private val _cancelResult = b0_2<Any>()

    /**
     * Only share and voucher start visible; receipt and cancel stay hidden until updateState
     * judges a booking.
     */
    private val _state = MutableStateFlow(
        BookButtonsModels(
            isShareVisible = true, isCalendarVisible = false,
            voucher = BookButtonsModel(isVisible = true),
            receipt = BookButtonsModel(isVisible = false),
            cancel = BookButtonsModel(isVisible = false),
        )
    )
    val state = _state.asStateFlow()

    /**
     * Holds the time sync subscription apart from the other bags, so clear leaves it running and
     * only onCleared disposes it.
     */
    private val disposables2: DisposableBag = DisposableBag()
    private val disposables3: DisposableBag = DisposableBag()
    /**
     * Stays -1 until openBooking; fetchBookingStatus sends this value rather than booking.id.
     */
    private var bookingId = -1L

    val bookingEvent: y_2<ValueEvent<MyBooking>>
        get() = _bookingEvent
    val voucherError: y_2<ValueEvent<Int>>
        get() = _voucherError
    val networkError: y_2<ErrorEvent>
        get() = _networkError
    val networkState: y_2<Boolean>
        get() = _networkState
    val voucherUrl: y_2<ValueEvent<String?>>
        get() = _voucherUrl
    val ticket: y_2<ValueEvent<InputStream>>
        get() = _ticket
    val errorCode: y_2<ValueEvent<Int>>
        get() = _errorCode
    val cancelError: y_2<ErrorEvent>
        get() = _cancelError
    val passengerVouchers: y_2<ValueEvent<List<Pair<String, String>>>>
        get() = _passengerVouchers
    val cancelResult: y_2<Any>
        get() = _cancelResult

    /**
     * Falls back to 0 when there is no booking or it has no id.
     */
    val id: Long
        get() = booking?.id ?: 0L
    private val currency: String
        get() = booking?.currency ?: ""
    val transactionId: Int
        get() = booking?.myTransaction ?: 0
    private val priceAmount: Double
        get() = runCatching { booking?.price?.price?.toDouble() }.getOrNull() ?: 0.0
    /**
     * This and the next two getters reformat dateArrival from the pattern yyyy-MM-dd HH:mm into a
     * date, a time-and-date or a time pattern; each gives an empty string when there is no booking
     * or no arrival date.
     */
    val arrivalDate: String
        get() = booking?.dateArrival?.let {
            DateUtils.reformat(it, "yyyy-MM-dd HH:mm", "dd MMMM yyyy")
        } ?: ""
    val arrivalDateTime: String
        get() = booking?.dateArrival?.let {
            DateUtils.reformat(it, "yyyy-MM-dd HH:mm", "HH:mm dd MMMM")
        } ?: ""
    val arrivalTime: String
        get() = booking?.dateArrival?.let {
            DateUtils.reformat(it, "yyyy-MM-dd HH:mm", "HH:mm")
        } ?: ""

    /**
     * Compares the cancellation fine with the booking price
     */
    val fineType: FineType
        get() {
            // Example: with a price of 10, a fine of 0 gives None, 4 gives Part, and 10 or 12
            // gives Full; an unparsable price counts as 0.0, so any positive fine then gives Full.
            val fine = fine
            if (fine == 0.0) {
                return FineType.None
            }
            if (fine < priceAmount) {
                return FineType.Part
            }
            return FineType.Full
        }
    val hasFine: Boolean
        get() = fineType != FineType.None

    /**
     * Cancellation fine with currency
     */
    val fineWithCurrency: String
        get() = formatWithCurrency(
            fine.formatAmount(grouping = true),
            currency
        )

    /**
     * Empties only disposables3; requests added to disposables and the time sync in disposables2
     * keep running.
     */
    fun clear() {
        disposables3.clear()
    }

    override fun onCleared() {
        super.onCleared()
        // The time sync runs on while the screen is paused and ends with the view model.
        disposables2.dispose()
    }

    /**
     * The booking is read from MyBookingDao on the calling thread, and the !! on profileUserId
     * throws before the booking or login settings are stored when that id is null.
     */
    fun openBooking(bookingId: Long) {
        this.bookingId = bookingId
        val booking: MyBooking = myBookingDao.getMyBooking(bookingId)
        loginSettings = mLoginSettingsDao.getLoginSettings(booking.profileUserId!!)
        // The button state comes from the stored booking until the first poll result replaces it.
        _bookingEvent.n(ValueEvent(booking))
        updateState(booking)
        this.booking = booking
        items = PhoneCountryResolver(mPreferenceWrapper.appContext).loadCountries()
        // Stops a running poll; a new loop starts only from onStart.
        pollingJob?.cancel()
        // Starts the time sync early; checkNetwork also calls syncTime and stops without a cancel
        // result while e_2.e() is false.
        syncTime()
        observeJob?.cancel()
        // Forwards every networkStateFlow value to _networkState until this job is replaced or
        // viewModelScope ends.
        observeJob = viewModelScope.launch {
            networkStateManager.networkStateFlow.collect { _networkState.n(it) }
        }
    }

    fun openUri(uri: Uri) {
        mRouter.navigateTo(ScreenNavigator.instance.uriScreen(uri))
    }

    fun navigateBack() {
        mRouter.back()
    }

    /**
     * Share and AddCalendar do nothing here, and Cancel goes through checkNetwork rather than
     * straight to cancelBooking.
     */
    fun onAction(action: BookButtonAction) {
        when (action) {
            BookButtonAction.Share -> {}
            BookButtonAction.Cancel -> checkNetwork()
            BookButtonAction.Receipt -> loadTicket()
            BookButtonAction.Voucher -> loadVoucher()
            BookButtonAction.AddCalendar -> {}
        }
    }

    /**
     * Polling runs only between onStart and onStop.
     */
    override fun onStart() {
        startPolling()
    }

    override fun onStop() {
        pollingJob?.cancel()
    }

    /**
     * Cancel booking
     */
    fun cancelBooking(milliseconds: Int?, orderId: Long?) {
        // A missing network gives a network error, while missing arguments, a blank bookToken or
        // absent login settings return with no event at all.
        if (!mNetworkService.isNetworkAvailable()) {
            _networkError.n(ErrorEvent())
            return
        }
        if (milliseconds == null || AppPreferences.accessors.bookToken.isBlank() || orderId == null || loginSettings == null) {
            return
        }
        // The !! on userId throws when the login settings carry no user id; the two callbacks set
        // and clear cancel.isLoading around the request.
        val cancel = mBookWebServiceRepository.fetchTariff(loginSettings!!.userId!!, milliseconds, orderId)
            .applyDefaults()
            .doOnSubscribe(this::onCancelLoading)
            .doOnTerminate(this::onCancelTerminate)
        cancel.subscribeBy({ error ->
            onCancelError(error)
        }) { errorResult ->
            onCancelResponse(errorResult)
        }
            .addTo(disposables)
    }

    private fun onCancelResponse(errorResult: CancelResponse) {
        // Only a 5xx error inside the response body becomes a cancel error; a null error or any
        // other code goes on as a result.
        if (errorResult.error?.is5xx() == true) {
            _cancelError.n(ErrorEvent())
        } else {
            _cancelResult.n(ValueEvent(errorResult))
        }
    }

    private fun onCancelError(error: Throwable) {
        handleError(error)
    }

    private fun onCancelLoading(disposable: Disposable) {
        val value = _state.value
        _state.value = value.copy(
            cancel = value.cancel.copy(isLoading = true)
        )
    }

    private fun onCancelTerminate() {
        val value = _state.value
        _state.value = value.copy(
            cancel = value.cancel.copy(isLoading = false)
        )
    }

    /**
     * Base errors handler for the service
     */
    private fun handleError(it: Throwable) {
        // The three checks are independent, so an error matching several gives several signals and
        // an error matching none is dropped; on unauthorized, the login, empty without settings,
        // is stored for re-login and the login screen becomes the new root.
        if (it.isUnauthorized()) {
            val login = loginSettings?.login ?: ""
            AppPreferences.accessors.setLastNeedReLogin(login)
            mRouter.newRootScreen(ScreenNavigator.instance.loginScreen(login))
        }
        if (it.isNetworkUnavailable()) {
            _networkError.n(ErrorEvent())
        }
        if (it.isServerError()) {
            _cancelError.n(ErrorEvent())
        }
    }

    /**
     * Rebuilds all three buttons and clears every isLoading flag, which also ends the spinner of a
     * request still running; cancel shows only when status and time allow it and
     * isCancelableForUser is true, with null counting as false.
     */
    private fun updateState(booking: MyBooking) {
        _state.value = _state.value.copy(
            isShareVisible = true,
            voucher = BookButtonsModel(
                isVisible = true,
                isLoading = false
            ),
            receipt = BookButtonsModel(
                isVisible = booking.isPrice() && booking.orderType == 23,
                isLoading = false
            ),
            cancel = BookButtonsModel(
                isVisible = booking.isCancelableStatus()
                        && booking.isCancelableTime()
                        && booking.isCancelableForUser == true,
                isLoading = false
            )
        )
    }

    private fun startPolling() {
        // The setting is multiplied by 1000 for delay, so a pollInterval of 30 gives 30000 ms
        // between fetches.
        val pollInterval = mPreferenceWrapper.pollInterval * 1000.toLong()
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            // The first fetch runs at once; without network a tick skips the fetch but still
            // waits, so polling resumes by itself once the network returns, and the loop ends when
            // the job is cancelled.
            while (isActive) {
                if (mNetworkService.isNetworkAvailable()) {
                    fetchBookingStatus()
                }
                delay(pollInterval)
            }
        }
    }

    private fun onTimeSyncError(error: Throwable) {
        Logger.instance.d(error)
    }

    /**
     * Emits [cancelResult] once the network is available and TrueTime is initialized
     */
    private fun checkNetwork() {
        // Network is checked before the time sync; when e_2.e() is false the sync is started and
        // nothing goes to _cancelResult, not even when the sync later finishes.
        if (!mNetworkService.isNetworkAvailable()) {
            _networkError.n(ErrorEvent())
            return
        }
        if (!e_2.e()) {
            syncTime()
            return
        }
        _cancelResult.n(ErrorEvent())
    }

    private fun syncTime() {
        if (!e_2.e()) {
            // Initializes against TRUE_TIME_KEY on the io scheduler with a 10000 ms connection
            // timeout and up to 100 retries; failures are only logged through onTimeSyncError and
            // the success value is ignored.
            val single = f_2.p().withConnectionTimeout(10000).withRetryCount(100)
                .initializeRx(TRUE_TIME_KEY).subscribeOn(SchedulerProvider.io())
            single.applyDefaults().subscribeBy(this::onTimeSyncError)
                .addTo(disposables2)
        }
    }

    /**
     * If the booking, login settings and token are present,
     * fetches the order from the server and updates the booking data
     */
    private fun fetchBookingStatus() {
        val booking = booking
        // A poll tick before openBooking, or without a token, returns here and sends nothing.
        if (booking == null || loginSettings == null || AppPreferences.accessors.bookToken.isBlank()) return
        // A success replaces the booking through onBookingLoaded; a failure goes to handleError.
        val single = mBookWebServiceRepository.updateBooking(AppPreferences.accessors.bookToken, bookingId, booking)
            .subscribeOn(SchedulerProvider.io())
        single.applyDefaults()
            .subscribeBy({ error ->
                onBookingError(error)
            }) { order ->
                onBookingLoaded(order)
            }
            .addTo(disposables)
    }

    private fun onBookingError(error: Throwable) {
        handleError(error)
    }

    private fun onBookingLoaded(order: MyBookingResult) {
        val orders = order.orders
        // A null or empty order list leaves booking, fine and cancelStatus as they were.
        if (!orders.isNullOrEmpty()) {
            // Booking might not have a user's ID set. Update from login settings
            val booking = orders.first()
            booking.profileUserId = loginSettings?.userId
            this.booking = booking
            // Fine and cancel status come from the result wrapper, not the booking, and the fine
            // drives fineType and fineWithCurrency.
            cancelStatus = order.cancelStatus
            fine = order.fine
            _bookingEvent.n(ValueEvent(booking))
            updateState(booking)
        }
    }

    /**
     * Download ticket action from UI
     */
    private fun loadTicket() {
        val booking = booking
        // This request checks accessToken, while the poll, cancel and voucher paths check
        // bookToken.
        if (booking == null || loginSettings == null
            || AppPreferences.accessors.accessToken.isBlank()
            || booking.id == null
        ) {
            return
        }
        // The ticket arrives as an InputStream and goes to _ticket through onTicketLoaded;
        // receipt.isLoading is set and cleared around it.
        val observable = mBookWebServiceRepository.observeOrder(booking.id)
            .subscribeOn(SchedulerProvider.io())
            .applyDefaults()
            .doOnSubscribe(this::onTicketLoading)
            .doOnTerminate(this::onTicketLoadFinished)
        observable.subscribeBy({ error ->
            onTicketError(error)
        }, {
            onTicketComplete()
        }) { inputStream ->
            onTicketLoaded(inputStream)
        }
            .addTo(disposables)
    }

    private fun onTicketLoading(disposable: Disposable) {
        val value = _state.value
        _state.value = value.copy(
            receipt = value.receipt.copy(isLoading = true)
        )
    }

    private fun onTicketLoadFinished() {
        val value = _state.value
        _state.value = value.copy(
            receipt = value.receipt.copy(isLoading = false)
        )
    }

    private fun onTicketError(it: Throwable) {
        // A 404 reports the integer at error.code in the JSON body, any other HTTP status reports
        // HTTP_ERROR, and a non-HTTP failure is ignored without reaching handleError.
        when (it) {
            is HttpException -> if (it.code() == HTTP_NOT_FOUND) {
                // when error is not a server error
                val error = it.parseErrorBody().asJsonObject
                _errorCode.n(ValueEvent(error.getAsJsonObject("error").get("code").asInt))
            } else {
                _errorCode.n(ValueEvent(HTTP_ERROR))
            }

            else -> {}
        }
    }

    private fun onTicketComplete() {
    }

    private fun onTicketLoaded(inputStream: InputStream) {
        _ticket.n(ValueEvent(inputStream))
    }

    /**
     * Loads the voucher for common booking orders, indissoluble orders and per-passenger vouchers
     * 1. Check network
     * 2. Load voucher from the Api and publish its URL.
     */
    private fun loadVoucher() {
        // Only the missing network gives an event; every other failed precondition below returns
        // silently.
        if (!mNetworkService.isNetworkAvailable()) {
            _networkError.n(ErrorEvent())
            return
        }
        val booking = booking ?: return
        // The user id comes from the booking itself, yet loginSettings must still be present.
        val userId = booking.userId
        if (userId == null
            || loginSettings == null
            || AppPreferences.accessors.bookToken.isBlank()
            || booking.myTransaction == null
        ) {
            return
        }
        // A null or empty booking language falls back to defaultLanguage.
        val lang = if (booking.lang.isNullOrEmpty()) defaultLanguage(String()) else booking.lang
        val statusSingle = mBookWebServiceRepository.fetchOrderStatus(
            AppPreferences.accessors.bookToken,
            booking.myTransaction, lang, userId
        )
            .subscribeOn(SchedulerProvider.io())
        statusSingle.applyDefaults()
            .doOnSubscribe(this::onVoucherLoading)
            .doOnTerminate(this::onVoucherTerminate)
            .subscribeBy({ error ->
                onVoucherError(error)
            }) { statusResult ->
                handleVoucherResult(
                    booking,
                    statusResult
                )
            }.addTo(disposables)
    }

    private fun onVoucherLoading(disposable: Disposable) {
        val value = _state.value
        _state.value = value.copy(
            voucher = value.voucher.copy(isLoading = true)
        )
    }

    private fun onVoucherTerminate() {
        val value = _state.value
        _state.value = value.copy(
            voucher = value.voucher.copy(isLoading = false)
        )
    }

    private fun onVoucherError(it: Throwable) {
        // Empty results and code errors map to two different message resources, any HTTP failure
        // to a cancel error, and the rest to handleError.
        when (it) {
            is EmptyResultException -> _voucherError.n(
                ValueEvent(
                    R.string.book_change_voucher_error
                )
            )

            is CodeErrorException -> _voucherError.n(
                ValueEvent(
                    R.string.book_change_voucher_error2
                )
            )

            is HttpException -> _cancelError.n(ErrorEvent())
            else -> handleError(it)
        }
    }

    /**
     * The common voucher wins over the indissoluble one, which wins over per-passenger vouchers;
     * the first one present ends the method.
     */
    private fun handleVoucherResult(
        booking: MyBooking,
        statusResult: VoucherResult
    ) {
        // handles common booking voucher
        val voucherCommon = statusResult.voucherCommon
        if (voucherCommon != null) {
            _voucherUrl.p(ValueEvent(voucherCommon.url))
            return
        }
        // handles indissoluble orders voucher
        val voucherIndissoluble = statusResult.voucherIndissoluble
        if (voucherIndissoluble != null) {
            _voucherUrl.p(ValueEvent(voucherIndissoluble.url))
            return
        }
        // handles per-passenger vouchers
        // if result is empty - handle error
        if (statusResult.voucherPassenger.isNullOrEmpty()) {
            onVoucherError(EmptyResultException())
            return
        }
        // Example: three passengers and two passenger vouchers with URLs give two name and URL
        // pairs, sent as a list; if only one has a URL, that URL goes to _voucherUrl instead, and
        // a missing passenger name becomes an empty string.
        val urls = ArrayList<Pair<String, String>>()
        // Handle passenger list and find corresponding passenger URL
        booking.passengers?.forEachIndexed { index, passenger ->
            val url = statusResult.voucherPassenger.getOrNull(index)?.url ?: ""
            if (url.isNotEmpty()) {
                urls.add(Pair(passenger.name ?: "", url))
            }
        }
        // Zero pairs, as with null passengers or only empty URLs, take the else branch and send an
        // empty list.
        if (urls.size == 1) {
            _voucherUrl.p(ValueEvent(urls.first().second))
        } else {
            _passengerVouchers.n(ValueEvent(urls))
        }
    }

    companion object {
        /**
         * Host handed to initializeRx in syncTime.
         */
        private const val TRUE_TIME_KEY = "time.google.com"
        /**
         * Code reported for ticket failures whose HTTP status is not 404.
         */
        private const val HTTP_ERROR = 300
        private const val HTTP_NOT_FOUND = 404
    }
}
