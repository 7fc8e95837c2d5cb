/*
 * Keeps the main screen's session state in step with the server and the push and chat services.
 * onCreate clears the driver, car and trip repositories, raises a stored counter and hooks a
 * forever-observer onto the StatusSource's loadingState; onCleared removes that observer again.
 * onStart sends the device's push token with the current user info and sets up the chat client.
 * Network calls run as Rx subscriptions on a background scheduler and are held in disposables.
 * Navigation always goes through the router; retry shows the rules screen only after
 * setSelderexRules has posted rules.
 */
package ru.belrolia.iwayapp.ui.modules.main

import app.book.account.FeedbackRepository
import app.selderex.SearchRepository
import app.selderex.StatusSource
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.startup.AppInitializer
import app.api.ChatApi
import com.elvevan.android.push_x.PushX
import com.elvevan.android.push_x.PushXInitializer
import com.elvevan.android.push_x.auth.SubscriberIdType
import app.dao.ColorDao
import app.data.DataSource
import app.driver.CarRepository
import app.driver.DriverRepository
import app.driver.TripRepository
import app.photo.files.defaultLanguage
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import list.BaseViewModel
import list.ConsumableEvent
import list.ValueEvent
import log.Logger2
import app.messaging.ChatManager
import app.navigation.ScreenNavigator
import app.platform.CrashReporter
import app.platform.SettingsStore
import app.platform.TokenFetcher
import app.prefs.AppPreferences
import app.prefs.AppSettings
import app.remote.ObservableTrigger
import router.Router
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.Color
import ru.belrolia.iwayapp.domain.model.base.BaseResponse
import ru.belrolia.iwayapp.domain.model.transfer.RemoteSelderex
import oo.SchedulerProvider
import rxutils.DisposableUtils

class MainViewModel2(
    private val context: Context,
    mRouter: Router,
    private val chatManager: ChatManager,
    mChatRepository: ChatApi,
    private val driverRepository: DriverRepository,
    private val carRepository: CarRepository,
    private val tripRepository: TripRepository,
    mWebServiceProvider: WebServiceProvider,
    mPreferenceWrapper: AppSettings,
    mFeedbackInteractor: FeedbackRepository,
    private val selderexAnonsInteractor: StatusSource,
    private val selderexInteractor: SearchRepository,
    observeIsHasUnreadNotificationUseCase: ObservableTrigger,
    observeIsHasUnreadOffersNotificationUseCase: DataSource<Boolean>,
    private val colorDao: ColorDao
) : BaseViewModel() {
    private val router = mRouter
    private val chatRepository = mChatRepository
    private val webServiceProvider = mWebServiceProvider
    private val preferenceWrapper = mPreferenceWrapper
    private val feedbackInteractor = mFeedbackInteractor
    private val observeIsHasUnreadNotificationUseCase = observeIsHasUnreadNotificationUseCase
    private val unreadOffersNotificationUseCase = observeIsHasUnreadOffersNotificationUseCase
    /**
     * Holds the last rules passed to setSelderexRules, which retry reads back.
     */
    private val rulesLiveData = MutableLiveData<RemoteSelderex>()
    private var fetchTokenJob: Job? = null
    /**
     * A single observer instance is kept so that onCreate and onCleared add and remove the same
     * object.
     */
    private val statusObserver = Observer<ConsumableEvent<Boolean>>(::statusResult)
    /**
     * Stays null until onCreate has run.
     */
    private var resultLiveData: LiveData<ConsumableEvent<Boolean>>? = null
    fun selderexAnnouncement(): LiveData<ConsumableEvent<Boolean>>? {
        return resultLiveData
    }

     override fun onCreate() {
        driverRepository.clear()
        carRepository.clear()
        tripRepository.clear()
        // Raises the stored limit by one on each creation, for example from 3 to 4.
        preferenceWrapper.setRetryLimit(preferenceWrapper.retryLimit + 1)
        observeIsHasUnreadNotificationUseCase.trigger()
        viewModelScope.launch {
            unreadOffersNotificationUseCase.load()
        }
        // LiveData.map runs selderexResult only while the mapped LiveData has an active observer.
        resultLiveData = (selderexAnonsInteractor.errorState as LiveData<ConsumableEvent<Boolean>>).map(::selderexResult)
        (selderexAnonsInteractor.loadingState as LiveData<ConsumableEvent<Boolean>>).removeObserver(statusObserver)
        (selderexAnonsInteractor.loadingState as LiveData<ConsumableEvent<Boolean>>).observeForever(statusObserver)
        // Refresh comes after the wiring, so its results reach both observers.
        selderexAnonsInteractor.refresh()
    }

    override fun onCleared() {
        (selderexAnonsInteractor.loadingState as LiveData<ConsumableEvent<Boolean>>).removeObserver(statusObserver)
        super.onCleared()
    }



    private fun selderexResult(result: ConsumableEvent<Boolean>): ConsumableEvent<Boolean> {
        // Only a ValueEvent holding true sets the persistent flag; every event is returned
        // unchanged.
        if (result is ValueEvent && result.value) {
            preferenceWrapper.setPersistent(true)
        }
        return result
    }

    private fun statusResult(result: ConsumableEvent<Boolean>) {
        if (result is ValueEvent && result.value) {
            val settings = SettingsStore.getInstance()
            settings.start()
            settings.stop()
            // toInt keeps only the low 32 bits of the stored long.
            val count = settings.readLong("assist_count_of_app_starts_for_feedback_form")
            feedbackInteractor.removeAt(count.toInt())
        }
    }

    override fun onStart() {
        updatePersonInfo(null)
        // The chat client is keyed by updateTime written as a decimal string.
        chatManager.createRtmClient(preferenceWrapper.updateTime.toString())
        chatRepository.refresh()
    }

 override fun onBackPressed() {
        router.exit()
    }

   fun retry() {
        // Does nothing until setSelderexRules has supplied a value.
        rulesLiveData.value?.let {
            router.navigateTo(
                ScreenNavigator.selderexScreen(
                    remoteSelderex = RemoteSelderex(
                        it.oneRuleText,
                        it.twoRuleText,
                        it.uleHintText
                    )
                )
            )
        }
    }

    fun onActivityReady() {
        // replaceScreen swaps out the current screen rather than stacking a new one on top.
        router.replaceScreen(ScreenNavigator.bookFindScreen())
    }

    fun setSelderexRules(oneRuleText: String, twoRuleText: String, ruleHintText: String) {
        // postValue applies the value later on the main thread, so a retry called right after this
        // may still see the old rules or none.
        rulesLiveData.postValue(RemoteSelderex(oneRuleText, twoRuleText, ruleHintText))
    }

    fun attach(context: Context) {
        try {
            val hasPermission = NotificationManagerCompat.from(context).areNotificationsEnabled()
            // Login needs both enabled notifications and a nonzero updateTime; any other case logs
            // out. The PushX component is initialized before login.
            if (hasPermission && preferenceWrapper.updateTime != 0L) {
                AppInitializer.getInstance(context)
                    .initializeComponent(
                        PushXInitializer::class.java
                    )
                PushX.login(preferenceWrapper.updateTime.toString(), SubscriberIdType.EXT_USER)
            } else {
                PushX.logout()
            }
        } catch (e: Throwable) {
            // Every Throwable is caught and reported, so attach never throws to its caller.
            CrashReporter.logException(e)
        }
    }


    /**
     * Uses the given token or else the stored sessionKey. Values under 15 characters count as
     * missing: for example, a sessionKey of "abc" (3 characters) starts a token fetch instead of
     * sending. A short authToken stops the update entirely.
     */
    fun updatePersonInfo(fcmToken: String?) {
        val defaultName = preferenceWrapper.authToken
        val uniqueId = AppPreferences.orLoadUniqueId
        var workingFcmToken = fcmToken
        if (workingFcmToken == null) {
            workingFcmToken = preferenceWrapper.sessionKey
        }
        // Values shorter than 15 characters are treated as missing
        if (defaultName.length < 15) {
            return
        }
        if (workingFcmToken.length < 15) {
            // Cancels any earlier fetch so that only the latest one stores a token and sends it.
            fetchTokenJob?.cancel()
            fetchTokenJob = viewModelScope.launch {
                val token: String? = TokenFetcher.fetchToken(context).getOrNull()
                // A failed or empty fetch stores nothing and sends nothing.
                if (token != null) {
                    preferenceWrapper.setEndpointUrl(token)
                    sendPersonUpdate(uniqueId, token)
                }
            }
            return
        }
        sendPersonUpdate(uniqueId, workingFcmToken)
    }

    fun updatePushToken(token: String) = updatePersonInfo(token)

    private fun sendPersonUpdate(uniqueId: String, token: String) {
        // The language argument comes from defaultLanguage applied to an empty string.
        val updatePersonInfo = webServiceProvider.updateCurrentUserInfo(
            hardwareId = uniqueId,
            fcmToken = token,
            lang = defaultLanguage(String())
        )
            .subscribeOn(SchedulerProvider.background()).onErrorComplete { e: Throwable ->
                Logger2.e(e, "Error update person info")
                // Returning true makes every upstream error complete the stream once it has been
                // logged.
                true
            }.subscribe(
                { Logger2.log("Success update user info") }
            ) { t: Throwable? -> Logger2.d(t) }
        // The subscription is kept in disposables along with the view model's other subscriptions.
        DisposableUtils.add(
            updatePersonInfo,
            disposables
        )
    }

    fun onActivityCreated(){
        // Requests colors with the argument 100; success saves them and an error is only logged.
        val loadColors = webServiceProvider.getColors(100)
            .subscribeOn(SchedulerProvider.background())
            .subscribe(Consumer { t ->
                saveColors(t)
            }, Consumer{
                Logger2.d(it)
            })
        disposables.add(loadColors)
    }

    private fun saveColors(response: BaseResponse<Color>) {
        // Both result and its item must be non-null; otherwise !! throws inside the success
        // consumer.
        colorDao.saveColors(response.result?.item!!)
    }
}
