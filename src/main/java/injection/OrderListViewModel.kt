/*
 * Runs an order list screen and, beside it, a search card for a ride order. Login settings come
 * from the DAO into onLoginChanged. That method sets the shared book token and then shows a
 * re-login prompt, loads a page, or logs in again. A periodic interval reloads page one while
 * logged in. When the search mode is on, the ride state is polled every 20 seconds. setUiStateWith
 * turns each RideState into card LiveData, the button StateFlow, saved state and timers. The
 * nullable Disposable and Job fields hold the latest request or timer, and all Rx subscriptions
 * are also added to the inherited disposables.
 */
package injection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope

import app.api.OrderApi

import app.book.account.BookingContract
import app.book.account.LoginService

import app.ralnenix.models.ClickEvent
import app.ralnenix.models.RalneNixButtonModel
import app.ralnenix.models.RalneNixButtonsModels

import cancel.BookingItemModel
import cancel.CancelUiModel
import cancel.SearchState
import cancel.toCardState

import app.common.AesCipher

import app.dao.LoginSettingsDao

import ralnenix.ModeRalneNixUseCase
import ralnenix.OrderIdRelay
import ralnenix.RepeatRalneNixUseCase
import ralnenix.RepeatResult
import ralnenix.RideState
import ralnenix.RideStateUseCase
import ralnenix.SetStateRalneNixUseCase

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import list.BaseViewModel
import list.ErrorEvent
import list.LoadingEvent
import list.ServerErrorEvent
import list.ValueEvent

import app.messaging.NetworkService
import app.messaging.NetworkStateManager

import navigation.AppRouter

import app.platform.CrashReporter

import app.prefs.AppPreferences
import app.prefs.AppSettings

import di.providers.ObservableProvider
import di.providers.ObservableSink

import app.resources.StringIds2

import retrofit2.HttpException

import ru.belrolia.iwayapp.domain.model.book.fetch.CancelResponse
import ru.belrolia.iwayapp.domain.model.book.fetch.CancelableResult
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBookingResult
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse
import ru.belrolia.iwayapp.domain.model.book.login.LoginSettings
import ru.belrolia.iwayapp.domain.model.user.UserType

import app.navigation.ScreenNavigator

import timber.log.Timber

import app.usecase.TextSupplier
import app.usecase.UserTypeSupplier

import utils.applySchedulers
import utils.applyFlowableSchedulers
import app.photo.files.formatAmount
import app.photo.files.formatWithCurrency
import utils.isUnauthorized
import app.photo.files.isRussian
import utils.isServerError
import app.photo.files.parseApiError
import app.photo.files.reformat

/**
 * Two account-name sources (updateAccountNameUseCase and observeNameCurrentUseCase) feed the same
 * restore-and-reload path. setStateRalneNixUseCase persists ride state under the
 * mPreferenceWrapper.firstRunTime key.
 */
class OrderListViewModel(
    private val mPreferenceWrapper: AppSettings,
    private val mNetworkService: NetworkService,
    private val mRouter: AppRouter,
    private val mLoginSettingsDao: LoginSettingsDao,
    private val mBookWebServiceRepository: OrderApi,
    private val mBookLoginInteractor: LoginService,
    private val bookFindInteractor: BookingContract,
    private val updateAccountNameUseCase: ObservableProvider,
    private val observeNameCurrentUseCase: ObservableSink,
    private val modeRalneNixUseCase: ModeRalneNixUseCase,
    private val getCurrentUserIdUseCase: TextSupplier,
    private val getStateRalneNixUseCase: RideStateUseCase,
    private val setStateRalneNixUseCase: SetStateRalneNixUseCase,
    private val repeatRalneNixUseCase: RepeatRalneNixUseCase,
    private val updateRidesEventUseCase: OrderIdRelay,
    private val networkStateManager: NetworkStateManager,
    private val getCurrentUserTypeUseCase: UserTypeSupplier,
) : BaseViewModel() {

    /**
     * Posts the active login settings, or null when the DAO list is empty or push is enabled.
     */
    private val loginSettingsMLD = MutableLiveData<ValueEvent<LoginSettings?>>()
    val loginSettingsLD: LiveData<ValueEvent<LoginSettings?>> = loginSettingsMLD
    private val needReLoginMLD = MutableLiveData<ValueEvent<Boolean>>()
    val needReLoginLD: LiveData<ValueEvent<Boolean>> = needReLoginMLD
    private val errorMLD = MutableLiveData<ServerErrorEvent>()
    val errorLD: LiveData<ServerErrorEvent> = errorMLD
    /**
     * Typed Any because it receives LoadingEvent, ErrorEvent, or a ValueEvent of Pair(orders,
     * canLoadMore) from page loads.
     */
    private val listStateMLD = MutableLiveData<Any>()
    val listStateLD: LiveData<Any> = listStateMLD
    /**
     * Same event shapes as listStateMLD, but these events come only from refreshBookings, which
     * always loads page 1.
     */
    private val refreshStateMLD = MutableLiveData<Any>()
    val refreshStateLD: LiveData<Any> = refreshStateMLD
    private val ralneNixCardMLD = MutableLiveData<SearchState>()
    val ralneNixCardLD: LiveData<SearchState> = ralneNixCardMLD
    /**
     * In each Pair-valued dialog LiveData, the Boolean says whether the dialog shows, and the
     * matching hide function posts false with an empty payload.
     */
    private val activeRideDateMLD = MutableLiveData<Pair<Boolean, String>>()
    val activeRideDateLD: LiveData<Pair<Boolean, String>> = activeRideDateMLD
    private val finePriceMLD = MutableLiveData<Pair<Boolean, CancelUiModel?>>()
    val finePriceLD: LiveData<Pair<Boolean, CancelUiModel?>> = finePriceMLD
    private val dateMLD = MutableLiveData<Pair<Boolean, String>>()
    val dateLD: LiveData<Pair<Boolean, String>> = dateMLD
    private val searchErrorLiveDataMLD = MutableLiveData<Boolean>()
    val searchErrorLiveDataLD: LiveData<Boolean> = searchErrorLiveDataMLD
    private val notFoundMLD = MutableLiveData<Boolean>()
    val notFoundLD: LiveData<Boolean> = notFoundMLD
    private val toastLiveDataMLD = MutableLiveData<Boolean>()
    val toastLiveDataLD: LiveData<Boolean> = toastLiveDataMLD
    private val ralneNixStateLiveDataMLD = MutableLiveData<Boolean>()
    val ralneNixStateLiveDataLD: LiveData<Boolean> = ralneNixStateLiveDataMLD

    /**
     * Nullable disposables hold the latest request of each kind. For fetchPage, fetch, state,
     * cancelOrder and repeatSearch, a non-disposed value means a request is in flight, and a new
     * call returns early.
     */
    private var intervalDisposable: Disposable? = null
    private var fetchDisposable: Disposable? = null
    private var fetchPageDisposable: Disposable? = null
    private var loginDisposable: Disposable? = null
    private var loginSettingsDisposable: Disposable? = null
    private var stateIntervalDisposable: Disposable? = null
    private var stateDisposable: Disposable? = null
    private var cancelClickDisposable: Disposable? = null
    private var cancelOrderDisposable: Disposable? = null
    private var repeatSearchDisposable: Disposable? = null

    /**
     * timerJob runs the countdown. delayJob is shared by the 60 s cancel timeout and the not-found
     * timer, so starting either one cancels the other.
     */
    private var timerJob: Job? = null
    private var delayJob: Job? = null
    private var pendingJob: Job? = null

    /**
     * Holds the last entry of the DAO list. The interval, fetch and error paths read it to decide
     * whether to act.
     */
    var loginSettings: LoginSettings? = null
        private set
    private var activeBooking: MyBooking? = null
    private var rideState: RideState? = null
    /**
     * repeatSearchState records a not-found timeout that fired while the screen was hidden, so
     * setVisible(true) can replay it.
     */
    private var visible = false
    private var repeatSearchState = false
    /**
     * The last page requested. It resets to 1 on logout, re-login, push mode and refresh, so
     * loadPage(1) is ignored right after any of these.
     */
    private var page = 1

    /**
     * UTC keeps Date(ms) from shifting by the local offset, so the value formats as a plain
     * duration: Date(900000) gives "15:00". Only minutes and seconds are shown, so 3,700,000 ms
     * shows as "01:40".
     */
    private val timerFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Starting button state: search marked active, find showing the full countdown, and cancel
     * visible with its text hidden while loading.
     */
    private val uiState = MutableStateFlow(
        RalneNixButtonsModels(
            isRalneNixActive = true,
            isInfoVisible = true,
            find = RalneNixButtonModel(
                stringId = StringIds2.search_for_car,
                // 15 minutes
                stringArg = timerFormat.format(Date(900000L)),
                isVisible = true,
                isLoading = false,
                isEnabled = true,
                isHideTextForLoading = false
            ),
            cancel = RalneNixButtonModel(
                stringId = StringIds2.cancel_search,
                isVisible = true,
                isLoading = false,
                isEnabled = true,
                isHideTextForLoading = true
            )
        )
    )
    val searchProgressFlow: StateFlow<RalneNixButtonsModels> = uiState.asStateFlow()

    /**
     * Both account-name streams call onLoginAccepted or onObservedNameChanged, and both of those
     * restore search state and then reload settings on a login change. The direct call restores
     * search state once before anything is emitted.
     */
    override fun onCreate() {
        rideState = null
        updateAccountNameUseCase()
            .subscribeBy(
                onError = { printStackTrace(it) },
                onNext = { onLoginAccepted(it) }
            )
            .addTo(disposables)
        observeNameCurrentUseCase.getObservable()
            .subscribeBy(
                onError = { printStackTrace(it) },
                onNext = { onObservedNameChanged(it) }
            )
            .addTo(disposables)
        restoreRalneNixState()
    }

    fun navigateToLogin(login: String) {
        mRouter.navigateTo(ScreenNavigator.loginScreen())
    }

    /**
     * Acts only when the mode is active or not-found. Legal users resume polling the saved order.
     * Other users get RideState.None, which clears the active booking and stops search jobs but
     * does not persist anything, because saveState is false.
     */
    private fun restoreRalneNixState() {
        if (modeRalneNixUseCase.isActiveOrNotFound()) {
            if (getCurrentUserTypeUseCase() is UserType.Legal) {
                requestRalneNixState()
                return
            }
            setUiStateWith(RideState.None())
        }
    }

    /**
     * Runs on ON_CREATE. The old DAO subscription is disposed first so repeated calls don't stack
     * observers. Each emitted list goes through onLoginChanged, then the refresh interval is
     * restarted.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getLocaleLoginSettings() {
        loginSettingsDisposable?.dispose()
        loginSettingsDisposable = mLoginSettingsDao
            .observeLoginSettings()
            .subscribeOn(Schedulers.io())
            .applyFlowableSchedulers()
            .subscribeBy(
                onError = { Timber.e(it) },
                onComplete = { Timber.d("done") },
                onNext = { onLoginChanged(it!!) }
            )
            .addTo(disposables)

        startAutoRefresh()
    }

    /**
     * True when the mode is active or not-found, while isRalneNixActive below is true only when
     * active. Page fetches are blocked only by the active case.
     */
    fun isRalneNixMode(): Boolean = modeRalneNixUseCase.isActiveOrNotFound()

    private fun isRalneNixActive(): Boolean = modeRalneNixUseCase.isActive()

    /**
     * With settings stored and push disabled, the prompt follows settings.needReLogin, treating
     * null as false. In every other case a re-login is requested only outside search mode.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkVisibility() {
        val settings = loginSettings
        if (settings != null && !mPreferenceWrapper.isPushEnabled) {
            needReLoginMLD.postValue(ValueEvent(settings.needReLogin ?: false))
            return
        }
        needReLoginMLD.postValue(ValueEvent(!isRalneNixMode()))
    }

    /**
     * Clears the deferred flag before calling showNotFound, so each deferred timeout is replayed
     * only once.
     */
    fun setVisible(value: Boolean) {
        visible = value
        if (repeatSearchState && value) {
            repeatSearchState = false
            showNotFound()
        }
    }

    private fun onLoginChanged(loginItems: List<LoginSettings>) {
        // An empty list means logged out: stop list requests and the interval, clear the token and
        // page, and publish null.
        if (loginItems.isEmpty()) {
            stopFetchJobs()
            stopAutoRefresh()
            loginSettings = null
            AppPreferences.bookToken = ""
            loginSettingsMLD.postValue(ValueEvent(loginSettings))
            page = 1
            return
        }
        // Push mode stops list loading and publishes null. Unlike the logout branch, it keeps
        // loginSettings and the token.
        if (mPreferenceWrapper.isPushEnabled) {
            stopFetchJobs()
            stopAutoRefresh()
            loginSettingsMLD.postValue(ValueEvent(null))
            page = 1
            return
        }

        // The same last entry arriving again is only republished, so no repeat login request is
        // sent.
        if (loginSettings == loginItems.last()) {
            loginSettingsMLD.postValue(ValueEvent(loginSettings))
            return
        }

        // Clearing the token here makes fetchBookingPage and refreshBookings skip, because both
        // require a non-blank token.
        if (loginItems.last().checkNeedReLogin()) {
            loginSettings = loginItems.last()
            AppPreferences.bookToken = ""
            loginSettingsMLD.postValue(ValueEvent(loginSettings))
            needReLoginMLD.postValue(ValueEvent(!isRalneNixMode()))
            page = 1
            return
        }

        // Normal case: adopt the newest entry and its token before deciding between a page load
        // and a fresh login.
        val settings = loginItems.last()
        loginSettings = settings
        AppPreferences.bookToken = settings.bookToken
        loginSettingsMLD.postValue(ValueEvent(loginSettings))
        // stopFetchJobs must come first, because fetchBookingPage returns early while an earlier
        // page request is still undisposed.
        if (loginItems.last().checkNextModified()) {
            loginSettingsMLD.postValue(ValueEvent(loginSettings))
            needReLoginMLD.postValue(ValueEvent(false))
            stopFetchJobs()
            fetchBookingPage(page)
            return
        }
        // Otherwise log in again with the stored credentials.
        val login = loginSettings!!.login
        // The stored password is hex ciphertext, and a null password decrypts from "". Any decrypt
        // failure ends the method silently: settings and token stay set, and no login request is
        // sent.
        val password = try {
            AesCipher.decryptHex(loginSettings!!.password ?: "")
        } catch (e: Throwable) {
            return
        }
        val loginRequest = LoginResponse(null, AppPreferences.bookToken, null, loginSettings)
        // Disposing the previous login means only the latest response reaches onLoginResponse or
        // onLoginFailure.
        loginDisposable?.dispose()
        loginDisposable = mBookLoginInteractor.login(loginRequest, login, password)
            .subscribeOn(Schedulers.io())
            .applySchedulers()
            .subscribeBy(
                onError = { onLoginFailure(it) },
                onSuccess = { onLoginResponse(it) }
            )
            .addTo(disposables)
    }

    /**
     * Observable.interval(period, unit) first emits after one full syncInterval, not immediately.
     * The tick count is ignored by onNextInterval.
     */
    private fun startAutoRefresh() {
        stopAutoRefresh()
        intervalDisposable = Observable.interval(mPreferenceWrapper.syncInterval, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe { onNextInterval(it) }
            .addTo(disposables)
    }

    /**
     * Runs on the io scheduler. A refresh happens only when the network is up, settings exist, no
     * re-login is needed and push is disabled.
     */
    private fun onNextInterval(second: Long) {
        if (mNetworkService.isNetworkAvailable()) {
            val settings = loginSettings
            if (settings != null) {
                if (!settings.checkNeedReLogin() && !mPreferenceWrapper.isPushEnabled) {
                    refreshBookings()
                }
            }
        }
    }

    private fun stopFetchJobs() {
        fetchPageDisposable?.dispose()
        fetchDisposable?.dispose()
    }

    private fun stopAutoRefresh() {
        intervalDisposable?.dispose()
    }

    /**
     * Needs a non-blank token and the search not active. If a page request is still running, the
     * call returns without updating this.page. LoadingEvent is posted when the subscription
     * starts.
     */
    private fun fetchBookingPage(page: Int) {
        if (!AppPreferences.bookToken.isBlank() && !isRalneNixActive()) {
            val disposable = fetchPageDisposable
            if (disposable != null && !disposable.isDisposed) {
                return
            }
            this.page = page
            fetchPageDisposable = mBookWebServiceRepository
                .fetchBookingsCount(AppPreferences.bookToken, loginSettings?.userId!!, page)
                .doOnSubscribe { listStateMLD.postValue(LoadingEvent()) }
                .applySchedulers()
                .subscribeBy(
                    onError = { onPageError(it) },
                    onSuccess = { onPageLoaded(it) }
                )
                .addTo(disposables)
        }
    }

    private fun onPageError(error: Throwable) {
        listStateMLD.postValue(ErrorEvent())
        handleError(error)
    }

    /**
     * A server-side error in the result body becomes ErrorEvent. A successful result that arrives
     * after the search mode became active is dropped without posting.
     */
    private fun onPageLoaded(result: MyBookingResult) {
        if (result.error == null) {
            if (!isRalneNixActive()) {
                listStateMLD.postValue(ValueEvent(Pair(result.orders, result.canLoadMore)))
            }
        } else {
            listStateMLD.postValue(ErrorEvent())
        }
    }

    /**
     * Always requests page 1 and reports on refreshStateMLD. showLoading additionally puts
     * LoadingEvent on listStateMLD. Callers are the interval, which passes false, and
     * setUiStateWith, which passes true.
     */
    fun refreshBookings(showLoading: Boolean = false) {
        if (!AppPreferences.bookToken.isBlank() && !isRalneNixActive()) {
            val settings = loginSettings
            if (settings == null || settings.checkNeedReLogin()) {
                return
            }
            val disposable = fetchDisposable
            if (disposable != null && !disposable.isDisposed) {
                return
            }
            page = 1
            if (showLoading) {
                listStateMLD.postValue(LoadingEvent())
            }
            fetchDisposable = mBookWebServiceRepository
                .fetchBookingsPage(AppPreferences.bookToken, loginSettings?.userId!!, page)
                .subscribeOn(Schedulers.io())
                .applySchedulers()
                .subscribeBy(
                    onError = { onRefreshError(it) },
                    onSuccess = { onRefreshLoaded(it) }
                )
                .addTo(disposables)
        }
    }

    private fun onRefreshError(error: Throwable) {
        refreshStateMLD.postValue(ErrorEvent())
        handleError(error)
    }

    private fun onRefreshLoaded(result: MyBookingResult) {
        if (result.error == null) {
            if (!isRalneNixActive()) {
                refreshStateMLD.postValue(ValueEvent(Pair(result.orders, result.canLoadMore)))
            }
        } else {
            refreshStateMLD.postValue(ErrorEvent())
        }
    }

    /**
     * The two checks are independent, so an error that matches both records the login for
     * re-login, navigates to the login screen, and also posts a server error. A missing login is
     * passed as "".
     */
    private fun handleError(e: Throwable) {
        if (e.isUnauthorized()) {
            AppPreferences.accessors.setLastNeedReLogin(loginSettings?.login ?: "")
            mRouter.navigateTo(ScreenNavigator.loginScreen(loginSettings?.login ?: ""))
        }
        if (e.isServerError()) {
            errorMLD.postValue(ServerErrorEvent())
        }
    }

    /**
     * A 5xx response posts a server error and stops. An unsuccessful login runs
     * updateAccountNameUseCase and prompts re-login outside search mode. A successful one posts
     * nothing, since the token was already set from settings.
     */
    private fun onLoginResponse(response: LoginResponse) {
        if (response.is5xx()) {
            errorMLD.postValue(ServerErrorEvent())
            return
        }
        if (!response.loginSuccess()) {
            updateAccountNameUseCase.run()
            needReLoginMLD.postValue(ValueEvent(!isRalneNixMode()))
        }
    }

    private fun onLoginFailure(throwable: Throwable) {
        needReLoginMLD.postValue(ValueEvent(!isRalneNixMode()))
    }

    private fun onLoginAccepted(login: String) {
        restoreRalneNixState()
        onAccountNameChanged(login)
    }

    private fun onObservedNameChanged(name: String) {
        restoreRalneNixState()
        onAccountNameChanged(name)
    }

    /**
     * Settings are reloaded only when none are stored yet or the login name differs. getAll() is
     * read synchronously on the calling thread, and the interval restarts afterwards.
     */
    private fun onAccountNameChanged(login: String) {
        val settings = loginSettings
        if (settings != null) {
            if (settings.login != login) {
                onLoginChanged(mLoginSettingsDao.getAll())
                startAutoRefresh()
            }
            return
        }
        onLoginChanged(mLoginSettingsDao.getAll())
        startAutoRefresh()
    }

    private fun printStackTrace(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * time is in milliseconds and is truncated to whole seconds (90500 becomes 90). Each pass
     * shows the seconds left after that pass, so with time = 3000 the label reads 00:02, 00:01,
     * 00:00 and then the loop breaks. A time under 1000 skips straight to the repeat button. At
     * the end, a held booking moves to NotFound, which is saved and refreshes the list.
     */
    private fun startSearchCountdown(time: Long) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            var seconds = time / 1000
            while (isActive) {
                val remaining = seconds - 1
                if (seconds <= 0L) break
                uiState.value = uiState.value.copy(
                    find = RalneNixButtonModel(
                        stringId = StringIds2.search_for_car,
                        stringArg = timerFormat.format(Date(1000 * remaining)),
                        isVisible = true,
                        isLoading = true,
                        isHideTextForLoading = false
                    )
                )
                delay(1000L)
                seconds = remaining
            }
            if (!isActive) return@launch
            uiState.value = uiState.value.copy(
                find = RalneNixButtonModel(
                    stringId = StringIds2.repeat_search,
                    isVisible = true,
                    isLoading = false,
                    isHideTextForLoading = true
                )
            )
            val booking = activeBooking
            if (booking != null) {
                setUiStateWith(RideState.NotFound(booking), true, true)
            }
        }
    }

    /**
     * Shares delayJob with the not-found timer. After 60 s without a new state, the search resets
     * to None and that state is saved.
     */
    private fun startCancelTimeout() {
        delayJob?.cancel()
        delayJob = viewModelScope.launch {
            delay(60000L)
            setUiStateWith(RideState.None(), true)
        }
    }

    /**
     * Runs in viewModelScope, so showNotFound's setValue calls happen on the main thread. When
     * hidden, only the flag is set and setVisible replays it later.
     */
    private fun startNotFoundTimer(delayMs: Long) {
        delayJob?.cancel()
        delayJob = viewModelScope.launch {
            delay(delayMs)
            if (visible) {
                showNotFound()
            } else {
                repeatSearchState = true
            }
        }
    }

    /**
     * Starts the 60 s reset, marks the search inactive, turns find into an enabled repeat button,
     * and disables cancel.
     */
    private fun showRepeatButton() {
        startCancelTimeout()
        val value = uiState.value
        val cancel = value.cancel.copy(isLoading = false, isEnabled = false)
        uiState.value = value.copy(
            isRalneNixActive = false,
            find = value.find.copy(
                stringId = StringIds2.repeat_search,
                isLoading = false,
                isEnabled = true,
                isHideTextForLoading = false
            ),
            cancel = cancel
        )
    }

    /**
     * Persists None under the firstRunTime key before the dialog and repeat button appear, so a
     * restore will not resume the old search.
     */
    private fun showNotFound() {
        setStateRalneNixUseCase.setState(RideState.None(), mPreferenceWrapper.firstRunTime)
        notFoundMLD.value = true
        showRepeatButton()
    }

    /**
     * Polls every 20 s, either starting at once or after 20 s when delayed. Any earlier poll is
     * disposed, so only one order is polled at a time.
     */
    private fun startStatePolling(orderId: Long, delayed: Boolean = false) {
        val initialDelay = if (delayed) 20L else 0L
        stateIntervalDisposable?.dispose()
        stateIntervalDisposable = Observable.interval(initialDelay, 20L, TimeUnit.SECONDS)
            .subscribe { requestState(orderId) }
            .addTo(disposables)
    }

    /**
     * With no argument, the order id is taken from the firstRunTime preference. The card shows
     * Started before the first response arrives.
     */
    private fun requestRalneNixState(orderId: Long = mPreferenceWrapper.firstRunTime) {
        ralneNixCardMLD.value = SearchState.Started
        startStatePolling(orderId)
    }

    /**
     * Skips a tick while the previous request is unfinished, so slow responses don't pile up.
     * Results are applied with refreshList true but are not saved.
     */
    private fun requestState(orderId: Long) {
        val disposable = stateDisposable
        if (disposable != null && !disposable.isDisposed) {
            return
        }
        stateDisposable = getStateRalneNixUseCase.fetchState(orderId)
            .applySchedulers()
            .subscribeBy(
                onError = Timber.Forest::e,
                onSuccess = { setUiStateWith(it, refreshList = true) }
            )
            .addTo(disposables)
    }

    /**
     * Stops the countdown and the polling only. delayJob is cancelled separately by the callers
     * that need it.
     */
    private fun disposeSearchJobs() {
        timerJob?.cancel()
        stateIntervalDisposable?.dispose()
        stateDisposable?.dispose()
    }

    /**
     * requireNotNull throws IllegalArgumentException when the booking has no id.
     */
    fun goToOrder(myBooking: MyBooking) {
        val id = myBooking.id
        requireNotNull(id)
        mRouter.navigateTo(ScreenNavigator.byIdScreen(id))
    }

    /**
     * When offline, nothing runs except the toast flag.
     */
    fun onRalneNixItemClick(item: ClickEvent) {
        if (!networkStateManager.isConnected) {
            toastLiveDataMLD.value = true
            return
        }
        when (item) {
            // Without an active booking the click is ignored. While the search is active, only the
            // active-ride dialog appears, with the arrival time reformatted to "HH:mm dd MMMM", or
            // "" if it is absent. Otherwise the search resets to None and is saved, without a list
            // refresh.
            ClickEvent.CancelClick.instance -> {
                val booking = activeBooking ?: return
                if (modeRalneNixUseCase.isActive()) {
                    val date = booking.dateArrival?.let {
                        reformat(it, "yyyy-MM-dd HH:mm", "HH:mm dd MMMM")
                    } ?: ""
                    activeRideDateMLD.value = true to date
                    return
                }
                setUiStateWith(RideState.None(), true)
            }
            // Shows loading on find right away, before repeatSearch, whose own guard may return
            // without starting a request.
            ClickEvent.FindClick.instance -> {
                val value = uiState.value
                uiState.value = value.copy(
                    find = value.find.copy(isLoading = true, isHideTextForLoading = true)
                )
                repeatSearch()
            }
        }
    }

    /**
     * Needs an active booking with a positive id. The price check disables find and shows loading
     * on cancel while it runs. doOnTerminate restores both before either success or error is
     * delivered.
     */
    fun onCancelClick() {
        val booking = activeBooking
        if (booking == null) {
            CrashReporter.logMessage("OrderListViewModel() - onCancelClick: booking is null")
            return
        }
        val id = booking.id
        if (id != null && id > 0L) {
            cancelClickDisposable?.dispose()
            cancelClickDisposable = mBookWebServiceRepository
                .fetchOrderPrice(AppPreferences.bookToken, id, getCurrentUserIdUseCase())
                .applySchedulers()
                .doOnSubscribe {
                    val value = uiState.value
                    val cancel = value.cancel.copy(isLoading = true)
                    uiState.value = value.copy(find = value.find.copy(isEnabled = false), cancel = cancel)
                }
                .doOnTerminate {
                    val value = uiState.value
                    val cancel = value.cancel.copy(isLoading = false)
                    uiState.value = value.copy(find = value.find.copy(isEnabled = true), cancel = cancel)
                }
                .subscribeBy(
                    onError = { handleRetrofitError(it) },
                    onSuccess = { handleRideStateChange(booking, it) }
                )
                .addTo(disposables)
            return
        }
        CrashReporter.logMessage("OrderListViewModel() - onCancelClick: booking id is null")
    }

    /**
     * Only HTTP 400 bodies are parsed, and a parse failure counts as no code. Code 5625 resets the
     * search to None and saves it. Every other error is only logged.
     */
    private fun handleRetrofitError(throwable: Throwable) {
        Timber.e(throwable)
        if (throwable is HttpException && throwable.code() == 400) {
            val errorCode = runCatching { parseApiError(throwable)?.code }.getOrNull()
            if ((errorCode ?: 0L) == 5625L) {
                setUiStateWith(RideState.None(), true)
            }
        }
    }

    /**
     * result false posts a server error. A fine of exactly 0.0 cancels at once. Any other fine
     * opens the dialog, where isFine is true when fine ≥ price: with fine 500, price "400" gives
     * true and price "1000" gives false. A missing or unparsable price counts as 0.0, so any
     * positive fine is flagged.
     */
    private fun handleRideStateChange(booking: MyBooking, fineResult: CancelableResult) {
        if (fineResult.result) {
            if (fineResult.fine == 0.0) {
                cancelOrder()
            } else {
                val bookingPrice = runCatching {
                    booking.price?.price?.toDouble()
                }.getOrNull() ?: 0.0
                val isFine = fineResult.fine >= bookingPrice
                finePriceMLD.value = true to CancelUiModel(
                    true,
                    isFine,
                    fineResult.fine.formatAmount(noCommaBeforeQuarter = true).formatWithCurrency(booking.currency ?: "")
                )
            }
        } else {
            errorMLD.postValue(ServerErrorEvent())
        }
    }

    /**
     * Returns while an earlier cancel is in flight. It needs a booking id above 0 and
     * myTransaction above 0, and each missing piece is logged to the crash reporter instead. It
     * shares the same find and cancel loading toggles as onCancelClick.
     */
    fun cancelOrder() {
        val disposable = cancelOrderDisposable
        if (disposable != null && !disposable.isDisposed) {
            return
        }
        val booking = activeBooking
        if (booking == null) {
            CrashReporter.logMessage("OrderListViewModel() - cancelOrder: booking is null")
            return
        }
        val id = booking.id
        if (id != null && id > 0L) {
            val myTransaction = booking.myTransaction
            if (myTransaction != null && myTransaction > 0) {
                cancelOrderDisposable = mBookWebServiceRepository
                    .fetchTariff(getCurrentUserIdUseCase(), myTransaction, id)
                        .applySchedulers()
                    .doOnSubscribe {
                        val value = uiState.value
                        val cancel = value.cancel.copy(isLoading = true)
                        uiState.value = value.copy(find = value.find.copy(isEnabled = false), cancel = cancel)
                    }
                    .doOnTerminate {
                        val value = uiState.value
                        val cancel = value.cancel.copy(isLoading = false)
                        uiState.value = value.copy(find = value.find.copy(isEnabled = true), cancel = cancel)
                    }
                    .subscribeBy(
                        onError = { Timber.e(it) },
                        onSuccess = { onCancelOrderSuccess(booking, it) }
                    )
                    .addTo(disposables)
                return
            }
            CrashReporter.logMessage("OrderListViewModel() - cancelOrder: transaction id is null")
            return
        }
        CrashReporter.logMessage("OrderListViewModel() - cancelOrder: booking id is null")
    }

    /**
     * The Russian locale shows "HH:mm dd MMMM". Others show "dd MMMM yyyy at HH:mm". A missing
     * arrival date posts "". After a successful cancel, None is saved and the list reloads with a
     * loading state.
     */
    private fun onCancelOrderSuccess(item: MyBooking, result: CancelResponse) {
        if (result.error != null) {
            errorMLD.postValue(ServerErrorEvent())
        } else {
            val date = if (isRussian()) {
                item.dateArrival?.let { reformat(it, "yyyy-MM-dd HH:mm", "HH:mm dd MMMM") }
            } else {
                item.dateArrival?.let {
                    reformat(it, "yyyy-MM-dd HH:mm", "dd MMMM yyyy") +
                        " at " +
                        reformat(it, "yyyy-MM-dd HH:mm", "HH:mm")
                }
            }
            dateMLD.value = true to (date ?: "")
            setUiStateWith(RideState.None(), true, true)
        }
    }

    fun resetPosition() {
        bookFindInteractor.setStep(0)
    }

    /**
     * Requests for the current page are ignored. Other pages go through fetchBookingPage, which
     * also drops them while a page request is in flight.
     */
    fun loadPage(page: Int) {
        if (page == this.page) {
            return
        }
        fetchBookingPage(page)
    }

    /**
     * Each call sends a fresh random UUID as the second argument. During the request the card
     * shows Started, find is loading and cancel is disabled, and all of these revert on terminate.
     */
    private fun repeatSearch() {
        val disposable = repeatSearchDisposable
        if (disposable != null && !disposable.isDisposed) {
            return
        }
        val item = activeBooking
        if (item == null) {
            CrashReporter.logMessage("OrderListViewModel() - repeatSearch: order is null")
            return
        }
        val id = item.id
        if (id == null) {
            CrashReporter.logMessage("OrderListViewModel() - repeatSearch: order id is null")
            return
        }
        repeatSearchDisposable = repeatRalneNixUseCase
            .repeatRalneNix(id, UUID.randomUUID().toString())
            .applySchedulers()
            .doOnSubscribe {
                ralneNixCardMLD.value = SearchState.Started
                val value = uiState.value
                val cancel = value.cancel.copy(isEnabled = false)
                uiState.value = value.copy(
                    find = value.find.copy(isLoading = true, isHideTextForLoading = true),
                    cancel = cancel
                )
            }
            .doOnTerminate {
                val value = uiState.value
                val cancel = value.cancel.copy(isEnabled = true)
                uiState.value = value.copy(
                    find = value.find.copy(isLoading = false, isHideTextForLoading = true),
                    cancel = cancel
                )
            }
            .subscribeBy(
                onError = { onRepeatError(item) },
                onSuccess = { onNextSearch(item, it) }
            )
            .addTo(disposables)
    }

    /**
     * Any thrown error shows the card as NotFound for the same booking, without the error flag.
     */
    private fun onRepeatError(item: MyBooking) {
        ralneNixCardMLD.value = SearchState.NotFound(BookingItemModel(item))
    }

    /**
     * Every failure shows the NotFound card. TimeError always raises the search-error flag. Error
     * and OrderError raise it only while connected and when the error is absent or not a server
     * (5xx) error. Success saves Loading and polls the new order id at once.
     */
    private fun onNextSearch(item: MyBooking, result: RepeatResult) {
        when (result) {
            is RepeatResult.Error -> {
                ralneNixCardMLD.value = SearchState.NotFound(BookingItemModel(item))
                val error = result.error
                if ((error == null || !error.isServerError()) && networkStateManager.isConnected) {
                    searchErrorLiveDataMLD.value = true
                }
            }
            RepeatResult.TimeError -> {
                searchErrorLiveDataMLD.value = true
                ralneNixCardMLD.value = SearchState.NotFound(BookingItemModel(item))
            }
            is RepeatResult.OrderError -> {
                ralneNixCardMLD.value = SearchState.NotFound(BookingItemModel(item))
                val error = result.error
                if ((error == null || !error.is5xx()) && networkStateManager.isConnected) {
                    searchErrorLiveDataMLD.value = true
                }
            }
            is RepeatResult.Success -> {
                setUiStateWith(RideState.Loading, true)
                startStatePolling(result.orderId)
            }
        }
    }

    /**
     * The single place where a RideState reaches the UI. Only InProgress counts as searching, and
     * every other state relabels find as repeat and stops its loading. The state is persisted only
     * when saveState is true. It uses setValue, so it must run on the main thread.
     */
    private fun setUiStateWith(rideState: RideState, saveState: Boolean = false, refreshList: Boolean = false) {
        ralneNixCardMLD.value = rideState.toCardState()
        val value = uiState.value
        val isSearch = rideState is RideState.InProgress
        uiState.value = value.copy(
            isRalneNixActive = isSearch,
            find = value.find.copy(
                stringId = if (!isSearch) StringIds2.repeat_search else value.find.stringId,
                isLoading = isSearch,
                isHideTextForLoading = false
            )
        )
        this.rideState = rideState
        if (saveState) {
            setStateRalneNixUseCase.setState(rideState, mPreferenceWrapper.firstRunTime)
        }
        // Each branch owns which timers stop. Loading and InProgress clear the deferred not-found
        // flag. NotFound, None and DriverFound stop the countdown and the polling.
        when (rideState) {
            RideState.Loading -> {
                repeatSearchState = false
                delayJob?.cancel()
                pendingJob?.cancel()
            }
            is RideState.InProgress -> {
                repeatSearchState = false
                activeBooking = rideState.booking
                delayJob?.cancel()
                pendingJob?.cancel()
                startSearchCountdown(rideState.timer)
            }
            is RideState.NotFound -> {
                activeBooking = rideState.booking
                repeatSearchState = false
                disposeSearchJobs()
                startNotFoundTimer(rideState.timer)
                if (refreshList) {
                    refreshBookings(true)
                }
            }
            is RideState.None -> {
                activeBooking = null
                disposeSearchJobs()
                delayJob?.cancel()
                pendingJob?.cancel()
                if (rideState.isTimerOut) {
                    notFoundMLD.value = true
                }
                if (refreshList) {
                    refreshBookings(true)
                }
            }
            // Publishes the booking id to the rides relay so other observers can update. The
            // active booking is kept.
            RideState.DriverFound -> {
                delayJob?.cancel()
                pendingJob?.cancel()
                updateRidesEventUseCase.accept(activeBooking?.id ?: Random.nextLong())
                disposeSearchJobs()
                if (refreshList) {
                    refreshBookings(true)
                }
            }
        }
    }

    /**
     * Each hide function resets one dialog or flag to its hidden value. They use setValue and must
     * be called on the main thread.
     */
    fun hideNotFound() {
        notFoundMLD.value = false
    }

    fun hideActiveRideDialog() {
        activeRideDateMLD.value = false to ""
    }

    fun hideFineDialog() {
        finePriceMLD.value = false to null
    }

    fun hideCancelledDialog() {
        dateMLD.value = false to ""
    }

    fun hideRalneNixState() {
        ralneNixStateLiveDataMLD.value = false
    }

    fun hideNoNetworkToast() {
        toastLiveDataMLD.value = false
    }

    fun hideSearchError() {
        searchErrorLiveDataMLD.value = false
    }
}
