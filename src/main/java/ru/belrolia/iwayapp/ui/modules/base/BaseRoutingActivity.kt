/*
 * Base activity that wires navigation, remote config and forced update handling into the
 * lifecycle. On each start it requests remote config and, if the request succeeds, copies
 * range-checked timer values and bonus settings into AppPreferences. Between onStart and onStop it
 * listens to the application's shared AppUpdateMonitor; on NEED_UPDATE it shows a non-cancelable
 * ForceUpdateDialog if the app is in the foreground. Subclasses provide createNavigator, and
 * showError, which gets localized text from fetchRemoteConfig.
 */
package ru.belrolia.iwayapp.ui.modules.base

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject
import app.passengers.ForceUpdateDialog
import app.platform.RemoteConfigSettings
import app.platform.SettingsStore
import app.prefs.AppPreferences
import ru.belrolia.iwayapp.IwayApplication
import timber.log.Timber
import ya.i_2
import ya.j_2

abstract class BaseRoutingActivity(layoutRes: Int) : AppCompatActivity(layoutRes), cn.e_2 {

    /**
     * Receives mNavigator through a() in onResumeFragments and b() in onPause, so these two calls
     * bracket the resumed period.
     */
    @Inject
    lateinit var mNavigationHolder: j_2

    @Inject
    lateinit var fragmentInjector: cn.c_2<Any>

    override fun b() = fragmentInjector

    /**
     * Built once per onCreate by the subclass's createNavigator and handed to mNavigationHolder on
     * every resume.
     */
    private lateinit var mNavigator: i_2
    abstract fun createNavigator(): i_2

    /**
     * Set only when the force update dialog is actually shown; dismissed in onStop.
     */
    private var updateDialog: ForceUpdateDialog? = null

    /**
     * Holds the update event subscription made in onStart and released in onStop, so each start
     * has its own subscription.
     */
    private var disposable: Disposable? = null

    private lateinit var remoteConfig: SettingsStore
    private lateinit var configSettings: RemoteConfigSettings
    private var lastError: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        cn.a_2.a(this)
        super.onCreate(savedInstanceState)
        mNavigator = createNavigator()
        remoteConfig = SettingsStore.getInstance()
        // Lifecycle requests use a minimum fetch interval of 10, while fetchRemoteConfig applies
        // its own settings with 60.
        configSettings = RemoteConfigSettings.Builder().setMinimumFetchInterval(10).build()
        remoteConfig.applyConfig(configSettings)
    }



    override fun onPause() {
        super.onPause()
        mNavigationHolder.b()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        mNavigationHolder.a(mNavigator)
    }

    override fun onStart() {
        super.onStart()
        // Requested on every start; when the request fails, AppPreferences keeps whatever timer
        // and bonus values it already had.
        remoteConfig.request(this) {
            if (it.isSuccessful) {
                applyTimerConfig()
                applyBonusConfig()
            }
        }
        // The monitor belongs to the application, so all activities share it and its enabled flag.
        val checkUpdateVM = (application as IwayApplication).checkUpdateVM
        // Errors are logged, completion is ignored and each event goes to handleUpdateEvent.
        // Subscribing before checkUpdate lets this activity receive the events from the check it
        // starts.
        disposable = no.b_2.g(
                checkUpdateVM.eventStream
                        .subscribeOn(oo.a_2.c())
                        .observeOn(qn.a_2.a()),
                ::logError, ::doNothing, ::handleUpdateEvent)
        // Does nothing while the monitor is disabled, which lasts from an earlier check until some
        // onStop re-enables it.
        checkUpdateVM.checkUpdate()
    }

    override fun onStop() {
        super.onStop()
        // Dismissing with state loss allowed avoids a failure when the state has already been
        // saved by the time onStop runs.
        updateDialog?.dismissAllowingStateLoss()
        (application as IwayApplication).checkUpdateVM.setEnabled(true)
        disposeIfNeeded(disposable)
    }

    private fun logError(err: Throwable) {
        Timber.d(err)
    }

    private fun doNothing() { }

    /**
     * STOP_SEARCHING needs no action. NEED_UPDATE makes another config request so the dialog reads
     * current version and message values.
     */
    private fun handleUpdateEvent(event: AppUpdateMonitor.UpdateEvent) {
        when (event) {
            AppUpdateMonitor.UpdateEvent.STOP_SEARCHING -> {

            }
            AppUpdateMonitor.UpdateEvent.NEED_UPDATE -> {
                remoteConfig.request(this) {
                    if (it.isSuccessful) {
                        showForceUpdateDialog()
                    }
                }
            }
        }
    }

    /**
     * Receives the localized error text from fetchRemoteConfig, or an empty string when reading it
     * fails.
     */
    abstract fun showError(error: String)

    /**
     * Chooses the Russian key when the default locale language is "ru" and the English key
     * otherwise. If the request fails, showError is not called at all.
     */
    fun fetchRemoteConfig() {
        val config = SettingsStore.getInstance()
        val settings = RemoteConfigSettings.Builder().setMinimumFetchInterval(60).build()
        config.applyConfig(settings)
        config.request(this) {
            if (it.isSuccessful) {
                try {
                    val error = if (Locale.getDefault().language == "ru") {
                        config.readString("assist_ru_error_app_notification")
                    } else {
                        config.readString("assist_en_error_app_notification")
                    }
                    showError(error)
                } catch (ignored: Throwable) {
                    showError("")
                }
            }
        }
    }

    // Each value falls back to its default when it is missing or out of range
    private fun applyTimerConfig() {
        val instance = AppPreferences.accessors

        var timerUpdateListTrips = 60L
        try {
            val value = remoteConfig.readLong("timer_update_list_trips")
            // The accepted range is 5 to 3600 inclusive: 4 becomes 60, 3600 is kept and 3601
            // becomes 60. The finally block also stores the default when readLong throws, so a
            // failed read replaces any older stored value.
            timerUpdateListTrips = if (value < 5 || value > 3600) 60 else value
        } catch (ignored: Exception) {
        } finally {
            instance.timerUpdateListTrips = timerUpdateListTrips
        }

        var timerUpdateHistoryListTrips = 60L
        try {
            val value = remoteConfig.readLong("timer_update_history_list_trips")
            timerUpdateHistoryListTrips = if (value < 5 || value > 3600) 60 else value
        } catch (ignored: Exception) {
        } finally {
            instance.timerUpdateHistoryListTrips = timerUpdateHistoryListTrips
        }

        var detailUpdateTimerSeconds = 10L
        try {
            val value = remoteConfig.readLong("detail_update_timer_seconds")
            // Same 5 to 3600 check with a default of 10, so 4 becomes 10.
            detailUpdateTimerSeconds = if (value < 5 || value > 3600) 10 else value
        } catch (ignored: Exception) {
        } finally {
            instance.detailUpdateTimerSeconds = detailUpdateTimerSeconds
        }

        var timerUpdateCurrentTrip = 30L
        try {
            val value = remoteConfig.readLong("timer_update_current_trip")
            // Same check with a default of 30.
            timerUpdateCurrentTrip = if (value < 5 || value > 3600) 30 else value
        } catch (ignored: Exception) {
        } finally {
            instance.timerUpdateCurrentTrip = timerUpdateCurrentTrip
        }

        var timerReviewScreenInterval = 60L
        try {
            val value = remoteConfig.readLong("timer_review_screen_interval")
            timerReviewScreenInterval = if (value < 5 || value > 3600) 60 else value
        } catch (ignored: Exception) {
        } finally {
            instance.timerReviewScreenInterval = timerReviewScreenInterval
        }

        var ordersListUpdateTimerSeconds = 60L
        try {
            val valueSeconds = remoteConfig.readLong("orders_list_update_timer_seconds")
            ordersListUpdateTimerSeconds = if (valueSeconds < 5 || valueSeconds > 3600) 60 else valueSeconds
        } catch (ignored: Exception) {
        } finally {
            instance.ordersListUpdateTimerSeconds = ordersListUpdateTimerSeconds
        }

        var ordersDetailUpdateTimerSeconds = 60L
        try {
            val valueSeconds = remoteConfig.readLong("orders_detail_update_timer_seconds")
            ordersDetailUpdateTimerSeconds = if (valueSeconds < 5 || valueSeconds > 3600) 60 else valueSeconds
        } catch (ignored: Exception) {
        } finally {
            instance.ordersDetailUpdateTimerSeconds = ordersDetailUpdateTimerSeconds
        }

        var orderTimerDelayMilliseconds = 700L
        try {
            val valueMilliseconds = remoteConfig.readLong("order_timer_delay_milliseconds")
            // The lower bound here is 700 instead of 5: 500 becomes 700, 1000 is kept and 4000
            // becomes 700.
            orderTimerDelayMilliseconds = if (valueMilliseconds < 700 || valueMilliseconds > 3600) 700 else valueMilliseconds
        } catch (ignored: Exception) {
        } finally {
            instance.orderTimerDelayMilliseconds = orderTimerDelayMilliseconds
        }

        var orderTimerWaitingSeconds = 3L
        try {
            val valueSeconds = remoteConfig.readLong("order_timer_waiting_seconds")
            // Accepts 1 to 3600, so 0 becomes the default of 3.
            orderTimerWaitingSeconds = if (valueSeconds < 1 || valueSeconds > 3600) 3 else valueSeconds
        } catch (ignored: Exception) {
        } finally {
            instance.orderTimerWaitingSeconds = orderTimerWaitingSeconds
        }

        var cancellationAlertUpdateSeconds = 30L
        try {
            val valueSeconds = remoteConfig.readLong("order_timer_cancellation_alert_update_seconds")
            cancellationAlertUpdateSeconds = if (valueSeconds < 1 || valueSeconds > 3600) 30 else valueSeconds
        } catch (ignored: Exception) {
        }

        var ordersTimerGetSettingUserInHours = 24L
        try {
            val valueHours = remoteConfig.readLong("orders_timer_get_setting_user_in_hours")
            // Accepts 0 to 730 hours, so 0 is kept and 731 becomes 24.
            ordersTimerGetSettingUserInHours = if (valueHours < 0 || valueHours > 730) 24 else valueHours
        } catch (ignored: Exception) {
        } finally {
            instance.ordersTimerGetSettingUserInHoursValue = ordersTimerGetSettingUserInHours
        }

        try {
            val valueMinutes = remoteConfig.readLong("summary_update_no_more_than_minutes")
        } catch (ignored: Exception) {
        }

        var repeatSearchRalneNix = 60L
        try {
            // Stored exactly as read, with no range check; the default of 60 applies only when the
            // read throws.
            repeatSearchRalneNix = remoteConfig.readLong("repeat_search_fast_ride")
        } catch (ignored: Exception) {
        } finally {
            instance.setRepeatSearchRalneNixValue(repeatSearchRalneNix)
        }
    }



    /**
     * Needs a remote version above 141 before anything is shown. The version is read as a double
     * and truncated, so 142.9 becomes 142, and a failed read leaves 0, which shows nothing.
     */
    private fun showForceUpdateDialog() {
        var latestVersionWeb = 0
        var shortMessageTheme = ""
        var fullMessageTheme = ""

        try {
            latestVersionWeb = remoteConfig.readDouble("latest_app_version_assist").toInt()
        } catch (ignore: Exception) { }

        if (latestVersionWeb > 141) {
            if (Locale.getDefault().language == "ru") {
                shortMessageTheme = remoteConfig.readString("block_theme_ru_assist")
                fullMessageTheme = remoteConfig.readString("block_message_ru_assist")
            } else {
                shortMessageTheme = remoteConfig.readString("block_theme_en_assist")
                fullMessageTheme = remoteConfig.readString("block_message_en_assist")
            }

            // Showing the dialog on a destroyed or finishing activity, or while the app is in the
            // background, is skipped. The NEED_UPDATE event is not retried here.
            if (!isDestroyed && !isFinishing && isAppInForeground()) {
                updateDialog = ForceUpdateDialog.newInstance(shortMessageTheme, fullMessageTheme)
                updateDialog?.isCancelable = false
                // Not cancelable and shown synchronously with the tag "force", so updateDialog is
                // set before onStop can dismiss it.
                updateDialog?.showNow(supportFragmentManager, "force")
            }
        }
    }

    /**
     * Returns true only when some running process with IMPORTANCE_FOREGROUND lists this app's
     * package. Any exception, such as a null process list, yields false.
     */
    private fun isAppInForeground():Boolean{
        return try {
            val appProcessInfo = (AppPreferences.accessors.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            val result = appProcessInfo.any{ it: ActivityManager.RunningAppProcessInfo ->
                if (it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (pkgItem in it.pkgList) {
                        if (pkgItem == AppPreferences.accessors.context.packageName) {
                            return@any true
                        }
                    }
                }
                return@any false
            }
            result
        } catch (t: Throwable){
            false
        }
    }

    private fun applyBonusConfig() {
        val isActive = remoteConfig.readBoolean("selderex_bonus_payment")
        AppPreferences.accessors.setSelderexBonusPayment(isActive)

        // A coefficient of 0.0 is treated as unset and replaced by 4.0, so 0.0 becomes 4.0f and
        // 2.5 becomes 2.5f.
        val milesCoefficient = remoteConfig.readDouble("selderex_bonus_miles_coefficient").let {
            if (it == 0.0) 4.0 else it
        }.toFloat()

        AppPreferences.accessors.setSelderexBonusMilesCoefficient(milesCoefficient)
    }

    /**
     * Accepts null and skips subscriptions that are already disposed, so calling it twice is
     * harmless.
     */
    fun disposeIfNeeded(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

}
