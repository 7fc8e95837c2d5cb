/*
 * Initializes the app process when Android creates it. Platform services, review info, the
 * settings store and startup work come first; then a dependency-injection component is built and
 * fills the @Inject fields that later steps rely on. After that it starts network monitoring,
 * stores the device's Android ID in preferences, installs a filtering log tree and registers a
 * locale-change receiver. It also sends reactive-stream errors that reach the global handler to
 * logcat and the crash reporter. androidInjector hands out the component's activity injector.
 */
package ru.belrolia.iwayapp

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import injection.AndroidInjector
import injection.DispatchingAndroidInjector
import injection.HasFragmentInjector
import app.di.AppComponent
import app.di.DaggerAppComponent
import io.agora.rtm.RtmClient
import javax.inject.Inject
import logger.Logger2
import app.platform.AnalyticsTracker
import app.platform.CrashReporter
import app.platform.ReviewPrompter
import app.platform.ServiceAvailability
import app.platform.SettingsStore
import app.messaging.NetworkStateManager
import app.prefs.AppPreferences
import logging.android.FilteringLogTree
import profile.ProfileSettingsViewModel
import reactive.ReactivePlugins
import startup.StartupInitializer
import ru.belrolia.iwayapp.services.LocaleChangedReceiver
import ru.belrolia.iwayapp.ui.modules.base.AppUpdateMonitor

class IwayApplication : Application(), HasFragmentInjector {
    
    @Inject
    lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var networkStateManager: NetworkStateManager
    @Inject
    lateinit var localeChangedReceiver: LocaleChangedReceiver
    var rtmClient: RtmClient? = null
    var isRtmReady: Boolean = false
    lateinit var applicationComponent: AppComponent
    lateinit var checkUpdateVM: AppUpdateMonitor
    @Inject
    lateinit var settingsViewModel: ProfileSettingsViewModel
    var deviceId: String = ""
    var isNetworkAvailable: Boolean = false
        private set

    /**
     * Each call builds a fresh component, so the two calls in onCreate give two independent object
     * graphs.
     */
    private fun buildApplicationComponent(): AppComponent {
        return DaggerAppComponent.builder()
            .application(this)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        ServiceAvailability.initServices(this)
        ReviewPrompter.requestReviewInfo(this)
        val settingsStore = SettingsStore.getInstance()
        settingsStore.start()
        StartupInitializer.initialize(this)
        applicationComponent = buildApplicationComponent()
        // Must run before networkStateManager, localeChangedReceiver or settingsViewModel are
        // used, since these lateinit fields throw until they are injected.
        applicationComponent.injectApplication(this)
        // The update monitor gets its router from a separately built component
        checkUpdateVM = AppUpdateMonitor(buildApplicationComponent().getRouter())
        networkStateManager.start()
        // Preferences are initialized before the ID is saved into them.
        AppPreferences.init(this)
        val androidId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        AppPreferences.saveUniqueId(androidId)
        Logger2.plant(FilteringLogTree())
        val intentFilter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        registerReceiver(localeChangedReceiver, intentFilter)
        // Each throwable that reaches this handler is written to logcat, then reported to the
        // crash reporter as a fixed message followed by the exception itself.
        ReactivePlugins.setErrorHandler { throwable ->
            Log.e(
                IwayApplication::class.simpleName,
                "setErrorHandler",
                throwable
            )
            CrashReporter.logMessage("RxJavaPlugins: Uncaught exception")
            CrashReporter.logException(throwable)
        }
    }

    fun logEvent(event: String, bundle: Bundle?) {
        AnalyticsTracker.logEvent(this, event, bundle)
    }

    /**
     * Injection requests routed through the application all get the activity dispatching injector;
     * the service injector is not returned here.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingActivityInjector
    }

    fun clearSettings() {
        settingsViewModel.logout()
    }
}
