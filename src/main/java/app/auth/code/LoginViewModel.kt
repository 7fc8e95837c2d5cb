/*
 * Runs a phone-number login: the submitted number gets a one-time code once a bot check passes (a
 * reCAPTCHA Enterprise score or a user-detect result, depending on which mobile services the
 * device has), and the entered pass code is then exchanged for tokens and a profile before the app
 * routes to the main screen. The screen sees state only through the LiveData streams, and a single
 * Rx countdown reports the seconds left before a resend is allowed. Failures are sorted by
 * exception type onto those same streams. onPhoneSubmitted must run first, because it sets the
 * lateinit phone that every code request and pass-code check reads. Rx subscriptions go into the
 * inherited disposables, and the token fetch runs in viewModelScope.
 */
package app.auth.code

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AppApi
import errors.CommentTooLateException
import errors.EditTimeExpiredException
import errors.ExpiredEditException
import errors.ForbiddenException
import errors.NotAllowedException
import errors.ServerErrorException
import errors.TripBusyException
import errors.ValidationException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import list.BaseViewModel
import list.ErrorEvent
import list.LoadingEvent
import list.TitledItem
import list.ValueEvent
import logging.Logger
import app.navigation.ScreenNavigator
import app.messaging.NetworkService
import app.phone.ObservePushCodeUseCase
import app.platform.ServiceAvailability
import app.platform.SettingsStore
import app.platform.TokenFetcher
import app.prefs.AppPreferences
import app.prefs.AppSettings
import di.providers.ObservableSink as GetTablePriceUseCase
import recaptcha.RecaptchaRepository
import recaptcha.UserDetectRepository
import app.resources.StringIds2
import routing.Router
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.domain.model.Device
import ru.belrolia.iwayapp.domain.model.DeviceCharacters
import ru.belrolia.iwayapp.domain.model.Person
import ru.belrolia.iwayapp.domain.model.book.login.Token
import ru.belrolia.iwayapp.domain.model.recaptcha.InterPrise
import ru.belrolia.iwayapp.domain.model.recaptcha.UserDetect
import schedulers.SchedulerProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import app.photo.files.defaultLanguageId
import app.photo.files.subscribeOnIoSingle as ioSingle
import app.photo.files.isServerError
import app.photo.files.applySchedulers as withSchedulers

/**
 * observerNameCurrentUseCase is an ObservableSink imported under another name; in this class it
 * only receives the person's name through accept in savePerson.
 */
class LoginViewModel(
    private val context: Context,
    private val mRouter: Router,
    private val mWebServiceRepository: AppApi,
    private val mPreferenceWrapper: AppSettings,
    private val observerNameCurrentUseCase: GetTablePriceUseCase,
    private val mNetworkService: NetworkService,
    private val checkUserDetectTokenUseCase: UserDetectRepository,
    private val observerPushCodeUseCase: ObservePushCodeUseCase,
    private val checkGoogleRecaptchaInterPriseTokenUseCase: RecaptchaRepository
) : BaseViewModel() {

    companion object

    private val connectionErrorEvents = MutableLiveData<TitledItem>()
    private val loadingEvents = MutableLiveData<ErrorEvent>()
    /**
     * Posted by handlePinError when a 4-character pin fails for a non-server reason while the
     * network is available.
     */
    private val retryEvents = MutableLiveData<ErrorEvent>()
    private val pinErrorEvents = MutableLiveData<ErrorEvent>()
    /**
     * Posted instead of retryEvents in the same pin case when the network is unavailable.
     */
    private val timerEvents = MutableLiveData<ErrorEvent>()
    /**
     * Carries each countdown tick, and also fixed values that the error handlers post for specific
     * exception types.
     */
    private val secondsEvents = MutableLiveData<ValueEvent<Long>>()
    private val progressEvents = MutableLiveData<Any>()
    private val resendEvents = MutableLiveData<ErrorEvent>()
    private val personIdEvents = MutableLiveData<ValueEvent<Long>>()
    private val pairEvents = MutableLiveData<ValueEvent<Any?>>()
    /**
     * Holds the only live countdown; cancelTimer disposes it but leaves the reference set, so
     * isDisposed is what tells whether it is still running.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Lets sendCode cancel an earlier token fetch so that only one fetch is in flight at a time.
     */
    private var coroutineJob: Job? = null
    /**
     * Length of the resend window in seconds, and also the cutoff onPhoneSubmitted uses to decide
     * between a new request and resuming the countdown.
     */
    private val timerIntervalSeconds = 120L
    /**
     * Set only by onPhoneSubmitted; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPhone: String

    // Falls back to 0.9 when the remote value is missing or outside 0..1.
    private val minRecaptchaScore = try {
        val score =
            SettingsStore.getInstance().readDouble("min_score_for_recaptcha")
        if (score in 0.0..1.0)
            score
        else
            0.9
    } catch (e: Exception) {
        0.9
    }

    val personIdLive: LiveData<ValueEvent<Long>>
        get() {
            return personIdEvents
        }
    /**
     * Exposes secondsEvents, the countdown stream, not retryEvents.
     */
    val retryTimerLive: LiveData<ValueEvent<Long>>
        get() {
            return secondsEvents
        }
    val loadingLive: LiveData<ErrorEvent>
        get() {
            return loadingEvents
        }
    val progressLive: LiveData<Any>
        get() {
            return progressEvents
        }

    val pairLive: LiveData<ValueEvent<Any?>>
        get() {
            return pairEvents
        }

    val resendLive: LiveData<ErrorEvent>
        get() {
            return resendEvents
        }

    val timerLive: LiveData<ErrorEvent>
        get() {
            return timerEvents
        }

    val connectionErrorLive: LiveData<TitledItem>
        get() {
            return connectionErrorEvents
        }
    val retryLive: LiveData<ErrorEvent>
        get() {
            return retryEvents
        }
    val pinErrorLive: LiveData<ErrorEvent>
        get() {
            return pinErrorEvents
        }

    private fun logTimerError(throwable: Throwable) {
        Logger.d(throwable)
    }

    /**
     * Disposes any running countdown first so only one interval ever posts to the seconds stream.
     * The ticks come on the interval's background thread and reach the seconds stream on the main one.
     */
    private fun startTimer(elapsedSecond: Long = 0) {
        cancelTimer()
        // take(n) limits the ticks to values 0..n-1; with elapsedSecond 0 that is 121 ticks,
        // 0..120, so tickTimer posts 120 down to 0, and with elapsedSecond 30 it is 91 ticks,
        // posting 90 down to 0.
        timerDisposable = Observable
            .interval(1, TimeUnit.SECONDS)
            .take(timerIntervalSeconds - elapsedSecond + 1)
            .subscribeOn(SchedulerProvider.scheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { logTimerError(it) },
                onNext = { tickTimer(elapsedSecond, it) }
            )
    }

    private fun tickTimer(elapsedSecond: Long, tick: Long) {
        // Remaining seconds are the window minus the tick minus the time already spent; for
        // example tick 5 with elapsedSecond 30 gives 120 - 5 - 30 = 85.
        secondsEvents.value = ValueEvent(timerIntervalSeconds - tick - elapsedSecond)
    }

    /**
     * Handles failures of the token-based code request. NotAllowed stores the current time in
     * seconds and restarts the full countdown, and Validation does the same after starting a retry
     * with the key as the token. Some other types post a fixed value to the seconds stream instead
     * of a countdown, and anything unmatched shows its raw message.
     */
    private fun handlePushCodeError(key: String, throwable: Throwable) {
        when (throwable) {
            is NotAllowedException -> {
                mPreferenceWrapper.setLastSyncTime(Date().time / 1000)
                startTimer()
            }
            is EditTimeExpiredException -> secondsEvents.value =
                ValueEvent(3600L)
            is ExpiredEditException -> secondsEvents.value =
                ValueEvent(1213L)
            is ForbiddenException -> secondsEvents.value =
                ValueEvent(1214L)
            is ValidationException -> {
                mPreferenceWrapper.setLastSyncTime(Date().time / 1000)
                // Starts the retry path, which waits up to three times for the remote secret;
                // startTimer below runs at once, and a later successful send restarts the
                // countdown again through incrementAttempts.
                requestPushCodeWithRetry(key, 3)
                startTimer()
            }
            is CommentTooLateException -> secondsEvents.value =
                ValueEvent(1420L)
            is ServerErrorException -> secondsEvents.value =
                ValueEvent(1004L)
            is UnknownHostException -> connectionErrorEvents.value =
                TitledItem(
                    null,
                    StringIds2.book_change_connection_error_title
                )
            is TripBusyException -> pinErrorEvents.value =
                ErrorEvent()
            else -> connectionErrorEvents.value =
                TitledItem(throwable.message, null)
        }
    }

    /**
     * Google services are checked first, so when both are available only the reCAPTCHA path runs;
     * when neither is available the token is ignored.
     */
    fun onTokenEntered(token: String) {

        with(ServiceAvailability) {
            when {
                isGoogleEnabled() -> {

                    checkRecaptchaEnterprise(token)
                }
                isHuaweiEnabled() -> {
                    detectUser(token)
                }
            }
        }
    }

    /**
     * Public so the screen can stop the countdown; startTimer and handleCodeError also call it
     * first.
     */
    fun cancelTimer() {
        if (timerDisposable != null) {
            if (!timerDisposable!!.isDisposed) {
                timerDisposable!!.dispose()
            }
        }
    }

    /**
     * An ErrorEvent on the progress stream stands for "hide", and a LoadingEvent stands for
     * "show".
     */
    private fun hideProgress() {
        progressEvents.value = ErrorEvent()
    }

    private fun hideProgressAfter() {
        progressEvents.value = ErrorEvent()
    }

    /**
     * The Device bundles the submitted phone, the stored unique id, the fetched token and the
     * default language id. doAfterTerminate hides progress after both success and error.
     */
    private fun requestPushCode(token: String) {
        val device = Device(
            mPhone,
            DeviceCharacters(AppPreferences.orLoadUniqueId, token, String().defaultLanguageId)
        )
        mWebServiceRepository.getPushCode(device)
            .withSchedulers()
            .doAfterTerminate { hideProgress() }
            .subscribeBy(
                onError = { e ->
                    handlePushCodeError(token, e)
                },
                onSuccess = { onPushCodeSent(it) }
            )
            .addTo(disposables)
    }

    /**
     * Handles failures of the registerDevice path. It stops any countdown first, and it has no
     * Validation branch, so a ValidationException here falls through to the raw-message case.
     */
    private fun handleCodeError(throwable: Throwable) {
        cancelTimer()
        when (throwable) {
            is NotAllowedException -> {
                mPreferenceWrapper.setLastSyncTime(Date().time / 1000)
                startTimer()
            }
            is EditTimeExpiredException -> secondsEvents.value =
                ValueEvent(3600L)
            is ExpiredEditException -> secondsEvents.value =
                ValueEvent(1213L)
            is ForbiddenException -> secondsEvents.value =
                ValueEvent(1214L)
            is CommentTooLateException -> secondsEvents.value =
                ValueEvent(1420L)
            is ServerErrorException -> secondsEvents.value =
                ValueEvent(1004L)
            is UnknownHostException -> connectionErrorEvents.value =
                TitledItem(
                    null,
                    StringIds2.book_change_connection_error_title
                )
            is TripBusyException -> {
                pinErrorEvents.value =
                    ErrorEvent()
            }
            else -> {
                connectionErrorEvents.value =
                    TitledItem(throwable.message, null)
            }
        }
    }

    private fun onPushCodeSent(success: Boolean) {
        incrementAttempts(success)
    }

    /**
     * Reads appFlags, writes that value plus one through setBatchSize, then stamps the time and
     * starts a fresh countdown; onResendRequested checks appFlags, and saveToken calls
     * setBatchSize(0).
     */
    private fun incrementAttempts(success: Boolean) {
        mPreferenceWrapper.setBatchSize(mPreferenceWrapper.appFlags + 1)
        mPreferenceWrapper.setLastSyncTime(Date().time / 1000)
        startTimer()
    }

    /**
     * Posts the connection-error title and returns false when offline, so callers only have to
     * branch on the result.
     */
    private fun checkConnection(): Boolean {
        if (!mNetworkService.isNetworkAvailable()) {
            connectionErrorEvents.value = TitledItem(
                null,
                StringIds2.book_change_connection_error_title
            )
            return false
        }
        return true
    }

    /**
     * Progress is shown only when online, but the token fetch is launched either way. A failed
     * fetch gives null from getOrNull, and then no code is requested.
     */
    fun sendCode() {
        if (checkConnection()) {
            loadingEvents.value = ErrorEvent()
            progressEvents.value = LoadingEvent()
        }
        coroutineJob?.cancel()
        coroutineJob = viewModelScope.launch {
            TokenFetcher.fetchToken(context).getOrNull()?.let {
                requestPushCode(it)
            }
        }
    }

    fun release() {
        mRouter.release()
    }

    /**
     * Pass codes of 0 to 3 characters are ignored without feedback. Otherwise the code is
     * exchanged for tokens, which saveToken stores before the profile is fetched, and the profile
     * is saved on success.
     */
    fun verifyPassCode(passCode: String) {
        if (passCode.isEmpty())
            return
        if (passCode.length <= 3)
            return
        progressEvents.value = LoadingEvent()
        mWebServiceRepository.updateProfile(mPhone, passCode).ioSingle()
            .map { saveToken(it) }
            .flatMap { fetchProfile(it) }
            .withSchedulers()
            .subscribeBy(
                onError = { e -> handlePinError(passCode, e) },
                onSuccess = { p -> savePerson(p) }
            )
            .addTo(disposables)
    }

    /**
     * Runs inside the map step so the tokens are stored before fetchProfile issues its request.
     */
    private fun saveToken(token: Token): Token {
        mPreferenceWrapper.setBatchSize(0)
        mPreferenceWrapper.setAccountToken(token.accessToken)
        mPreferenceWrapper.setApiKey(token.refreshToken)
        return token
    }

    /**
     * The Person comes from mWebServiceRepository.fetchCities() and is only requested after
     * saveToken has run.
     */
    private fun fetchProfile(token: Token): Single<Person> {
        return mWebServiceRepository.fetchCities()
    }

    /**
     * Posts the id first, then stores the profile fields with fallbacks: the submitted phone when
     * person.phone is null, and an empty string for a missing name, email or card. Navigation
     * comes last.
     */
    private fun savePerson(person: Person) {
        personIdEvents.value =
            ValueEvent(
                person.id
            )
        person.name?.let {
            observerNameCurrentUseCase.accept(it)
        }
        AppPreferences.setCurrentUser(true)
        AppPreferences.setPhoneNumber(person.phone ?: mPhone)
        AppPreferences.setPersonName(person.name ?: "")
        AppPreferences.personId = person.id
        AppPreferences.setEmail(person.email ?: "")
        AppPreferences.setSelderexPersonCard(person.cardLoyaltyNumber ?: "")
        mRouter.navigate(ScreenNavigator.openMain())
    }

    /**
     * A new request is made only while appFlags is below 1; otherwise the screen gets a resend
     * event and progress is hidden.
     */
    fun onResendRequested(checkToken: Boolean) {
        if (checkConnection()) {
            loadingEvents.value = ErrorEvent()
            progressEvents.value = LoadingEvent()
        }
        if (mPreferenceWrapper.appFlags < 1)
            handleCodeRequest(checkToken)
        else {
            resendEvents.value = ErrorEvent()
            progressEvents.value = ErrorEvent()
        }
    }

    /**
     * A number different from application.deviceId always triggers a request and is then stored.
     * For the same number, the seconds since sessionCount decide what happens: submitting again 45
     * s later resumes the countdown from 75, while 130 s later a new request is made.
     */
    fun onPhoneSubmitted(phone: String, checkToken: Boolean) {
        this.mPhone = phone
        val application = mPreferenceWrapper.appContext.applicationContext as IwayApplication
        val old = mPreferenceWrapper.sessionCount
        val now = Date().time / 1000
        if (this.mPhone != application.deviceId
        ) {
            handleCodeRequest(checkToken)
            application.deviceId = this.mPhone
        } else {
            val elapsedSeconds = now - old
            if (elapsedSeconds > timerIntervalSeconds) {
                handleCodeRequest(checkToken)
            } else
                startTimer(elapsedSeconds)
        }
    }

    /**
     * Forwards each pair from the push-code observer to pairEvents on the main thread; errors are
     * only printed.
     */
    override fun onCreate() {
        super.onCreate()
        observerPushCodeUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e -> logStackTrace(e) },
                onNext = { sec -> postSecondValue(sec) }
            )
            .addTo(disposables)
    }

    private fun logStackTrace(communicationError: Throwable) {
        communicationError.printStackTrace()
    }

    private fun postSecondValue(pair: Pair<*, *>) {
        pairEvents.value = ValueEvent(pair.second)
    }

    /**
     * Reads "secret_key" from remote settings. If it is missing, it checks again on the main
     * looper every 1000 ms. With attemptsLeft 3, checks happen at 0, 1 and 2 seconds, and the
     * third sends the code without a key, using an empty string.
     */
    private fun requestPushCodeWithRetry(token: String?, attemptsLeft: Int) {
        val secret: String? = SettingsStore.getInstance().readString("secret_key")
        val device = Device(
            mPhone,
            DeviceCharacters(AppPreferences.orLoadUniqueId, token, String().defaultLanguageId)
        )
        if (secret.isNullOrEmpty().not()) {
            sendDevicePushCode(device, secret ?: "")
        } else {
            if (attemptsLeft > 1) {
                Handler(Looper.getMainLooper())
                    .postDelayed({
                        requestPushCodeWithRetry(token, attemptsLeft - 1)
                    }, 1000)
            } else {
                sendDevicePushCode(device, "")
            }
        }
    }

    /**
     * Always hides progress and logs. Only a 4-character pin with a non-server error posts retry
     * (online) or timer (offline), so a failing 6-character pin produces nothing but the log.
     */
    private fun handlePinError(pin: String, throwable: Throwable) {
        progressEvents.value = ErrorEvent()
        if ((pin.length == 4) && !throwable.isServerError) {
            if (checkConnection()) {
                retryEvents.value = ErrorEvent()
            } else {
                timerEvents.value = ErrorEvent()
            }
        }
        Logger.d(throwable)
    }

    /**
     * Success goes through onPushCodeSent, the same as the token path, but failures go to
     * handleCodeError rather than handlePushCodeError.
     */
    private fun sendDevicePushCode(device: Device, key: String) {
        mWebServiceRepository.registerDevice(device, key)
            .withSchedulers()
            .doAfterTerminate { hideProgressAfter() }
            .subscribeBy(
                onError = { e -> handleCodeError(e) },
                onSuccess = { onPushCodeSent(it) }
            )
            .addTo(disposables)
    }

    /**
     * checkToken true fetches a device token through sendCode; false skips the token and uses the
     * secret-key retry path with a null token.
     */
    private fun handleCodeRequest(checkToken: Boolean) {
        if (checkToken) {
            sendCode()
            return
        }
        requestPushCodeWithRetry(null, 3)
    }

    /**
     * Errors are only logged, so a failed check leaves the screen without feedback.
     */
    private fun checkRecaptchaEnterprise(token: String) {
        checkGoogleRecaptchaInterPriseTokenUseCase(token)
            .subscribeBy(
                onError = { Logger.d(it) },
                onSuccess = {
                    onRecaptchaScore(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * A code is sent only when the score reaches the threshold; with the 0.9 fallback, 0.95 sends
     * and 0.85 does nothing.
     */
    private fun onRecaptchaScore(interPrise: InterPrise) {
        if (interPrise.score >= minRecaptchaScore)
            sendCode()
    }

    /**
     * A successful detection goes to the secret-key retry path with a null token, unlike the
     * reCAPTCHA path, which goes through sendCode.
     */
    private fun handleUserDetect(detect: UserDetect) {
        if (detect.success)
            requestPushCodeWithRetry(null, 3)
    }

    private fun detectUser(token: String) {
        checkUserDetectTokenUseCase(token)
            .subscribeBy(
                onError = { Logger.d(it) },
                onSuccess = { handleUserDetect(it) }
            )
            .addTo(disposables)
    }
}
