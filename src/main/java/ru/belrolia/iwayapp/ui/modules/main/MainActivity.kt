/*
 * Hosts the main screen as a single activity whose ScreenNavigator swaps fragments inside the
 * fragmentContainer view, with slide animations for ReelsFragment. While resumed it watches
 * connectivity through a DeviceStateReceiver and shows an indefinite snackbar when the internet is
 * disabled. It also listens for ErrorReportingInterceptor timeouts and shows one server-error
 * dialog at a time. Fragments control both through isSnackbarEnabled, isDialogEnabled and
 * setConnectivityListening. On creation it attaches the view model, fetches remote-config texts
 * for the Selderex rules and hands them over, while back presses and activity results go to the
 * current fragment or the view model.
 */
package ru.belrolia.iwayapp.ui.modules.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import be.AlertDialogBuilder

import com.google.android.material.snackbar.Snackbar

import fn.viewBinding

import gn.findRootView

import io.reactivex.Observable

import k00.Logger

import app.paging.BackPressHandler

import no.addTo
import no.subscribeBy

import oo.SchedulerProvider

import po.EventSubject

import app.photo.files.AppUtils
import app.photo.files.setWhiteText
import app.photo.files.attachEffectBehavior
import app.photo.files.defaultLanguage
import app.photo.files.internetDisabledMessage
import app.photo.files.isRussianLocale
import app.photo.files.setDarkBackground
import app.photo.files.setMaxTextLines

import q5.LocalBroadcasts

import qn.MainThreadScheduler

import profile.ProfileSettingsFragment as ResultFragment

import rn.DisposableBag

import ru.belrolia.iwayapp.databinding.ActivityMainNewBinding
import ru.belrolia.iwayapp.services.DeviceStateReceiver
import ru.belrolia.iwayapp.services.UnreadMessageCountBroadcastReceiver
import ru.belrolia.iwayapp.ui.modules.base.BaseObserveActivity

import app.transfer.TransferDetailsFragment

import app.platform.RemoteConfigSettings
import app.platform.SettingsStore

import list.LiveDataObserver

import feedback3.TransferDetailsReviewFragment

import reels.ReelsFragment

import app.resources.AnimationRes
import app.resources.LayoutIds
import app.resources.StringIds2 as StringIds
import app.resources.StyleRes
import app.resources.ViewIds

import app.selderex.anons.SelderexAnonsDialog
import app.selderex.anons.SelderexAnonsRouting

import app.book.login.BookLoginFragment

import app.network.ErrorReportingInterceptor

import za.NavigationScreen
import za.ScreenNavigator

/**
 * Implements SelderexAnonsRouting, so the announcement flow can call openSelderexProgram on this
 * activity.
 */
class MainActivity : BaseObserveActivity<MainViewModel2>(MainViewModel2::class, LayoutIds.activity_main_new),
    SelderexAnonsRouting {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java)
    }

    /**
     * Nothing in this class assigns this field, so onPause checks isInitialized before
     * unregistering it; otherwise the lateinit read would throw.
     */
    lateinit var unreadMessageCountBroadcastReceiver: UnreadMessageCountBroadcastReceiver

    /**
     * Non-null only while the dialog built in showErrorDialog is up; its dismiss listener sets it
     * back to null.
     */
    private var dialog: AlertDialog? = null
    private var snackbar: Snackbar? = null
    /**
     * Only setSnackbarShown writes this value and isSnackbarShown reads it, so it reflects what
     * callers report, not the real snackbar state.
     */
    private var isShowing = false

    private var onResumeReceiver: BroadcastReceiver? = null

    /**
     * Returns the same navigator instance declared below rather than building a new one.
     */
    override fun createNavigator(): ya.i_2 = navigator

    val navigator: ScreenNavigator = object : ScreenNavigator(this, ViewIds.fragmentContainer) {

        override fun setupFragmentTransaction(
            screen: NavigationScreen,
            fragmentTransaction: FragmentTransaction,
            fragment: Fragment?,
            nextFragment: Fragment,
        ) {
            // The base setup runs first, so the custom animations below replace whatever it set
            // for reels.
            super.setupFragmentTransaction(screen, fragmentTransaction, fragment, nextFragment)
            if (nextFragment is ReelsFragment) {
                val enter = AnimationRes.slide_to_top
                val exit = AnimationRes.slide_to_bottom
                // The same pair is used for enter/exit and popEnter/popExit, so reels slide up
                // when opened and down when closed, including on back navigation.
                fragmentTransaction.setCustomAnimations(enter, exit, enter, exit)
            }
        }
    }

    private var dialogEnabled: Boolean = true
    private var snackbarEnabled: Boolean = true

    var stateSubject: EventSubject<String> = EventSubject.create()
        private set

    /**
     * Holds at most one connectivity subscription, because subscribeDeviceState clears it before
     * adding a new one.
     */
    private var connectivityDisposable: DisposableBag = DisposableBag()

    private var deviceStateReceiver: DeviceStateReceiver = DeviceStateReceiver()
    private var isDeviceStateRegistered: Boolean = false
    private val resumeDisposable: DisposableBag = DisposableBag()

    private val binding: ActivityMainNewBinding by viewBinding(ActivityBinder())

    private val stateObservable: Observable<String> = stateSubject

    /**
     * Passing false only drops the subscription; the receiver stays registered until onPause or
     * onDestroy calls unregisterDeviceState.
     */
    fun setConnectivityListening(work: Boolean) {
        if (work) {
            subscribeDeviceState()
        } else {
            connectivityDisposable.clear()
        }
    }

    val isSnackbarShown: Boolean
        get() = isShowing

    /**
     * Besides recording the flag, this re-subscribes, which also registers the receiver if it
     * isn't registered.
     */
    fun setSnackbarShown(isShow: Boolean) {
        isShowing = isShow
        subscribeDeviceState()
    }

    var isSnackbarEnabled: Boolean
        get() = snackbarEnabled
        set(value) {
            // Disabling dismisses a visible or queued snackbar, but enabling never re-shows it;
            // only later connection events can, since the filter reads snackbarEnabled per event.
            snackbarEnabled = value
            if (!value) {
                if (snackbar?.isShownOrQueued() == true) {
                    snackbar?.dismiss()
                }
            }
        }

    var isDialogEnabled: Boolean
        get() = dialogEnabled
        set(value) {
            // As with the snackbar, re-enabling doesn't reopen a dialog; the next timeout event
            // does, because the filter in onResume reads dialogEnabled per event.
            dialogEnabled = value
            if (!value) {
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
            }
        }

    private fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)
    }

    private fun handleNetworkState(state: DeviceStateReceiver.ConnectionState?) {
        when (state) {
            DeviceStateReceiver.ConnectionState.DEFAULT -> {
                snackbar?.dismiss()
            }
            DeviceStateReceiver.ConnectionState.INTERNET_DISABLE -> {
                // Returning here keeps a second snackbar from stacking on one that is already
                // shown or queued.
                if (snackbar?.isShownOrQueued() == true) {
                    return
                }
                // A fresh snackbar replaces the reference each time, so DEFAULT dismisses only the
                // latest one.
                snackbar = createSnackbar()
                snackbar?.apply {
                    setAction(null, null)
                    setText("".internetDisabledMessage(context))
                    show()
                }
            }
            null -> {
                // ignore on null
            }
        }
    }

    private fun subscribeDeviceState() {
        // The flag guards registration because unregisterReceiver throws IllegalArgumentException
        // for a receiver that isn't registered.
        if (!isDeviceStateRegistered) {
            registerReceiver(
                deviceStateReceiver,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
            isDeviceStateRegistered = true
        }
        connectivityDisposable.clear()
        // Events are produced in the background, filtered by snackbarEnabled, then delivered on
        // the main thread, since handleNetworkState touches views; an error is only logged and
        // ends the stream until the next subscribe.
        deviceStateReceiver.observeConnectionState(this)
            .subscribeOn(SchedulerProvider.background())
            .filter { snackbarEnabled }
            .observeOn(MainThreadScheduler.get())
            .subscribeBy(
                onError = {
                    Logger.log(it)
                },
                onNext = {
                    handleNetworkState(it)
                }
            ).addTo(connectivityDisposable)
    }

    private fun unregisterDeviceState() {
        if (isDeviceStateRegistered) {
            unregisterReceiver(deviceStateReceiver)
            isDeviceStateRegistered = false
        }
    }

    private fun createSnackbar(): Snackbar {
        // LENGTH_INDEFINITE keeps it visible until a DEFAULT state, disabling, or a new one
        // replaces it; the empty text is filled in by handleNetworkState.
        return Snackbar.make(binding.root, "", Snackbar.LENGTH_INDEFINITE).apply {
            setMaxTextLines(5)
            setWhiteText()
            setDarkBackground()
            attachEffectBehavior(binding.root)
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Below API 25 the night-mode bits are cleared, so for example uiMode 0x21 (NIGHT_YES |
        // TYPE_NORMAL) becomes 0x21 and not 0x30, that is 0x01.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            overrideConfiguration.uiMode =
                overrideConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    private fun loadSelderexInfo() {
        val remoteConfig = SettingsStore.getInstance()
        // The config settings are applied before request, so they govern this fetch.
        remoteConfig.applyConfig(
            RemoteConfigSettings.Builder()
                .setMinimumFetchInterval(1L)
                .build()
        )
        remoteConfig.request(this) {
            // If the fetch fails, setSelderexRules isn't called and the view model keeps its
            // current values.
            if (it.isSuccessful) {
                // Any language other than "ru" reads the English keys.
                val ss = if (defaultLanguage("") == "ru") {
                    remoteConfig.readString("selderex_bonus_accrual_ordered_himself_ru")
                } else {
                    remoteConfig.readString("selderex_bonus_accrual_ordered_himself_en")
                }
                val sm = if (defaultLanguage("") == "ru") {
                    remoteConfig.readString("selderex_bonus_accrual_ordered_me_ru")
                } else {
                    remoteConfig.readString("selderex_bonus_accrual_ordered_me_en")
                }
                val srtl = remoteConfig.readString("selderex_bonus_accrual_limit_trips_in_month")
                // The trip limit is read as text regardless of language and formatted into the
                // rules_selderex_info string.
                val sl = getString(StringIds.rules_selderex_info, srtl)
                viewModel.setSelderexRules(ss, sm, sl)
            }
        }
    }

    fun showErrorDialog() {
        // Only one dialog is shown at a time; the dismiss listener nulls it so the next error can
        // show a fresh one.
        if (dialog == null) {
            // The positive button has a null listener, so it just dismisses the dialog, which
            // fires the listener below.
            dialog = AlertDialogBuilder(this, StyleRes.AlertDialogTheme)
                .setTitle(StringIds.alert_title_5xx)
                .setMessage(StringIds.alert_description_5xx)
                .setPositiveButton(StringIds.ok, null)
                .show()
            dialog?.setOnDismissListener {
                dialog = null
            }
        }
    }

    fun showServerError() = showErrorDialog()

    fun onBookingCancelled() = showErrorDialog()

    override fun showError(error: String) {
    }

    override fun openSelderexProgram() {
        viewModel.retry()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment is looked up once, and each type check stands alone; a fragment matching
        // none of the four gets no forwarded result.
        val fragment = getCurrentFragment()
        if (fragment is TransferDetailsFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        if (fragment is TransferDetailsReviewFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        if (fragment is BookLoginFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        if (fragment is ResultFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        val fragment = getCurrentFragment()
        // For a BackPressHandler fragment whose canGoBack is false, the press is consumed with no
        // action, and super.onBackPressed is never called, so the view model decides when to
        // leave.
        if (fragment is BackPressHandler) {
            if (fragment.canGoBack()) {
                viewModel.onBackPressed()
            }
        } else {
            viewModel.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, as the androidx helper expects.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        AppUtils.setStatusBarColor(this, 0)
        AppUtils.setLightStatusBar(this, false)
        // The view model is attached before loadSelderexInfo and the lifecycle notifications,
        // which go in created-then-ready order.
        viewModel.attach(this)
        loadSelderexInfo()
        viewModel.onActivityCreated()
        viewModel.onActivityReady()
    }

    override fun onDestroy() {
        // The reference is dropped before super; the receiver itself is unregistered after super,
        // as noted below.
        snackbar = null
        super.onDestroy()
        // After super: a fragment's onDestroyView may call setConnectivityListening(true) there.
        unregisterDeviceState()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing triggers the listener that nulls dialog, so a timeout after resume can show a
        // fresh one.
        dialog?.dismiss()
        onResumeReceiver?.let {
            LocalBroadcasts.getInstance(this).unregisterReceiver(it)
        }
        if (::unreadMessageCountBroadcastReceiver.isInitialized) {
            LocalBroadcasts.getInstance(this).unregisterReceiver(unreadMessageCountBroadcastReceiver)
        }
        // Both subscriptions and the receiver are torn down here and rebuilt in onResume, so they
        // live only while the activity is resumed.
        connectivityDisposable.clear()
        resumeDisposable.clear()
        unregisterDeviceState()
    }

    override fun onResume() {
        super.onResume()
        subscribeDeviceState()
        // Each resume adds one timeout subscription to resumeDisposable; the null check in
        // showErrorDialog still limits bursts of timeouts to a single dialog.
        ErrorReportingInterceptor.timeoutSubject
            .subscribeOn(SchedulerProvider.background())
            .observeOn(MainThreadScheduler.get())
            .filter { dialogEnabled }
            .subscribeBy(
                onError = {
                    Logger.log(it)
                },
                onNext = {
                    showErrorDialog()
                }
            ).addTo(resumeDisposable)
        onResumeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // Intentionally handles no broadcasts.
            }
        }
    }

    override fun onViewModelStart() {
        // When selderexAnnouncement returns null, nothing is observed and no announcement appears.
        viewModel.selderexAnnouncement()?.observe(this, object : LiveDataObserver<Boolean> {
            override fun onValueChanged(value: Boolean) {
                // The dialog opens only for a true value under a Russian locale, with no fragment
                // tag.
                if (value && "".isRussianLocale()) {
                    SelderexAnonsDialog.create().show(supportFragmentManager, null)
                }
            }
        })
    }

    /**
     * Used by the viewBinding delegate to bind the generated binding class to the activity's root
     * view.
     */
    private class ActivityBinder : (Activity) -> ActivityMainNewBinding {
        override fun invoke(activity: Activity): ActivityMainNewBinding =
            ActivityMainNewBinding.bind(findRootView(activity))
    }
}
