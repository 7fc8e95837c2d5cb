/*
 * Shows a meeting point as a web page and keeps the user informed about connectivity and remotely
 * configured notices. newInstance stores the page URL and trip id in the fragment arguments
 * through two delegated properties. onViewCreated passes the trip id to the TripPresenter view
 * model, sets up the WebView and loads the URL; later URLs arrive from the view model's navigation
 * events. Between onStart and onStop a connectivity receiver feeds an Rx stream whose states
 * either show an internet-off message or dismiss it and reload the trip. One shared snackbar
 * carries both that message and the remote error text.
 */
package app.transfer

import android.graphics.Bitmap
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.binding.BindingInflater
import app.binding.viewBinding
import logging.Logger2
import app.paging.BackPressHandler
import app.photo.files.BundleUtils
import app.photo.files.CallbackPropertyDelegate
import app.photo.files.setDarkBackground
import app.photo.files.setMaxTextLines
import app.photo.files.setWhiteText
import app.photo.files.internetDisabledMessage
import app.platform.RemoteConfigResult
import app.platform.RemoteConfigSettings
import app.platform.SettingsStore
import app.prefs.AppPreferences
import app.resources.LayoutIds
import app.resources.StringIds2
import qn.MainThreadScheduler
import oo.SchedulerProvider
import no.subscribeBy
import app.ui.base.BaseViewModelFragment
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.Disposable
import java.util.Locale
import kotlin.reflect.KProperty
import list.ItemEventObserver
import ru.belrolia.iwayapp.databinding.FragmentMeetingPointBinding
import ru.belrolia.iwayapp.services.DeviceStateReceiver

class MeetingPointFragment : BaseViewModelFragment<TripPresenter>(TripPresenter::class, LayoutIds.fragment_meeting_point),
    BackPressHandler {

    // Stored in the fragment arguments under the property name
    private var mMeetingPoint: String by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val name = property.name
            val value = thisRef.arguments?.get(name)
            // The getter accepts only a String or nothing. A value of another type throws
            // ClassCastException, and an absent value also fails at the cast below, so newInstance
            // must set it before the fragment reads it.
            if (value != null && value !is String) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as String
        },
        { thisRef: Fragment, property: KProperty<*>, value: Any ->
            if (thisRef.arguments == null) {
                // Creates the Bundle on first write so the put below lands in the fragment's own
                // arguments rather than in a throwaway Bundle.
                thisRef.arguments = Bundle()
            }
            BundleUtils.putValue(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )
    /**
     * Same argument-backed scheme as mMeetingPoint, keyed by the name mTripId and checked as Long.
     */
    private var mTripId: Long by CallbackPropertyDelegate(
        { thisRef: Fragment, property: KProperty<*> ->
            val name = property.name
            val value = thisRef.arguments?.get(name)
            if (value != null && value !is Long) {
                throw ClassCastException("Property for $name has different class type")
            }
            value as Long
        },
        { thisRef: Fragment, property: KProperty<*>, value: Any ->
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            BundleUtils.putValue(thisRef.arguments ?: Bundle(), property.name, value)
        }
    )


    companion object {
        fun newInstance(meetingPoint: String, tripId: Long): Fragment =
            MeetingPointFragment().also {
                it.setMeetingPoint(meetingPoint)
                it.setTripId(tripId)
            }
    }

    override fun onViewModelReady() {
        // Later URLs come from the view model; loadPage skips one equal to the page already shown.
        viewModel.getNavigationEvents().observe(viewLifecycleOwner, object : ItemEventObserver<String>() {
            override fun onValue(data: String) = loadPage(data)
        })
    }

    /**
     * Also reached from the toolbar back icon through onBackClicked, so both paths send the view
     * model to the start screen.
     */
    override fun onBackPressed(): Boolean {
        viewModel.openStartScreen()
        return false
    }

    override val isBottomInsetEnabled: Boolean get() {
        return true
    }

    override val isTopInsetEnabled: Boolean get() {
        return true
    }

    private val binding: FragmentMeetingPointBinding by viewBinding(
        FragmentMeetingPointBinding::class.java, BindingInflater.BIND
    )

    private var deviceReceiver: DeviceStateReceiver? = null
    private var connectivitySubscription: Disposable? = null
    private var snackbar: Snackbar? = null
    private var needsReload: Boolean = false
    private var currentUrl: String = ""
    /**
     * Set while the view is gone so late WebView callbacks do not touch the binding of a destroyed
     * view.
     */
    private var viewDestroyed = false

    override fun onDestroyView() {
        viewDestroyed = true
        super.onDestroyView()
        // Clearing currentUrl lets the next view load its page again, since loadPage skips the URL
        // it loaded last.
        currentUrl = ""
        // The snackbar is tied to the old rootLayout, so a new one is created for the next view.
        snackbar = null
    }

    override fun onPause() {
        super.onPause()
        snackbar?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the remote notice on every resume; showError keeps an acknowledged notice from
        // reappearing.
        checkAppNotifications()
    }

    override fun onStart() {
        super.onStart()
        // needsReload is set in onStop, so every start after the first stop reloads the trip.
        if (needsReload) viewModel.loadTrip()
        registerConnectivityReceiver()
    }

    override fun onStop() {
        super.onStop()
        needsReload = true
        // Tears down what registerConnectivityReceiver set up in onStart. Any exception here, such
        // as unregistering a receiver Android no longer holds, is swallowed so stopping always
        // completes.
        try {
            if (connectivitySubscription != null && !connectivitySubscription!!.isDisposed) {
                connectivitySubscription!!.dispose()
            }
            deviceReceiver?.let {
                requireContext().unregisterReceiver(it)
            }
        } catch (e: Exception) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset because the same fragment instance can get a new view after onDestroyView.
        viewDestroyed = false
        viewModel.setTripId(getTripId())

        binding.toolbarBackIcon.setOnClickListener { view1 ->
            onBackClicked(
                view1
            )
        }

        binding.meetingWebView.settings.javaScriptEnabled = true
        binding.meetingWebView.settings.builtInZoomControls = true
        binding.meetingWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!viewDestroyed && view != null) hideLoader()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!viewDestroyed && view != null) showLoader()
            }
        }

        // Offline, the WebView prefers a cached copy of the page even if it is stale, so a
        // previously loaded meeting point can still appear.
        if(viewModel.isNetworkAvailable()) {
            binding.meetingWebView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else
            binding.meetingWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        loadPage(getMeetingPoint())
    }

    private fun getMeetingPoint(): String {
        return mMeetingPoint
    }

    private fun setMeetingPoint(arg: String) {
        mMeetingPoint = arg
    }

    private fun getTripId(): Long {
        return mTripId
    }

    private fun setTripId(arg: Long) {
        mTripId = arg
    }

    private fun checkAppNotifications() {
        val mFirebaseRemoteConfig = SettingsStore.getInstance()
        // A minimum fetch interval of 1 keeps each check from being held back by a long wait
        // between fetches.
        val configSettings = RemoteConfigSettings.Builder()
            .setMinimumFetchInterval(1)
            .build()

        mFirebaseRemoteConfig.applyConfig(configSettings)
        // The request needs the activity, so it is skipped while the fragment is detached.
        if (isAdded) {
            mFirebaseRemoteConfig.request(requireActivity()) { remoteConfigResult ->
                handleNotificationCheck(mFirebaseRemoteConfig, remoteConfigResult)
            }
        }
    }

    private fun handleNotificationCheck(mFirebaseRemoteConfig: SettingsStore, task: RemoteConfigResult) {
        // The callback may arrive after the fragment has left the screen, so it acts only while
        // the fragment is added and has a view.
        if (task.isSuccessful && isAdded && view != null) {
            var error = ""
            try {
                // Russian locales read the Russian key; every other language falls back to the
                // English one.
                if (Locale.getDefault().language == "ru") {
                    val companyTexts = mFirebaseRemoteConfig.readString("assist_ru_error_app_notification")
                    error = companyTexts
                } else {
                    val companyTexts = mFirebaseRemoteConfig.readString("assist_en_error_app_notification")
                    error = companyTexts
                }
                showError(error)
            } catch (e: Throwable) {
                showError("")
            }
        }
    }

    private fun createSnackbar() {
        // Indefinite, so the snackbar stays until code or its action dismisses it. It is anchored
        // to rootLayout and allows up to five text lines.
        val snackbar = Snackbar.make(binding.rootLayout, "", Snackbar.LENGTH_INDEFINITE)
        snackbar!!.setMaxTextLines(5)
        snackbar.setWhiteText()
        snackbar.setDarkBackground()
        val snackBarView = binding.rootLayout
        snackbar.setAnchorView(snackBarView)
        this.snackbar = snackbar
    }

    private fun loadPage(url: String?) {
        // Skips null and a repeat of the current URL. For example, a navigation event carrying the
        // same address as the initial meeting point does not reload the WebView.
        if (url != null && url != currentUrl) {
            binding.meetingWebView.loadUrl(url)
            currentUrl = url
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun registerConnectivityReceiver() {
        // A fresh receiver is created on each start and matched by the unregister in onStop.
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        deviceReceiver = DeviceStateReceiver()
        requireContext().registerReceiver(deviceReceiver, intentFilter)
        // States are observed on the io scheduler and delivered on the main thread, because the
        // handler touches views and the snackbar.
        connectivitySubscription = deviceReceiver!!.observeConnectionState(requireContext())
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadScheduler.get())
            .subscribeBy(
                onError = { err -> logError(err) }, onNext = { event -> handleConnectivityState(event) }
            )
    }

    private fun logError(err: Throwable) {
        Logger2.e(err)
    }

    private fun handleConnectivityState(event: DeviceStateReceiver.ConnectionState?) {
        when (event) {
            // With the connection back, this drops any shown snackbar, rechecks the remote notice
            // and reloads the trip if a drop or a stop marked it stale.
            DeviceStateReceiver.ConnectionState.DEFAULT -> {
                snackbar?.let {
                    if (it.isShown())
                        snackbar?.dismiss()
                }
                checkAppNotifications()
                if (needsReload)
                    viewModel.loadTrip()
            }
            DeviceStateReceiver.ConnectionState.INTERNET_DISABLE -> {
                // Marks the trip stale so the next DEFAULT state reloads it.
                needsReload = true
                if (snackbar == null) createSnackbar()
                snackbar?.apply {
                    // The OK action does no work of its own; Snackbar dismisses itself when its
                    // action is clicked.
                    setAction(StringIds2.ok, View.OnClickListener { view -> onSnackbarDismissed(view) })
                    setText("".internetDisabledMessage(context))
                    show()
                }
            }
            null -> {}
        }
    }

    private fun onSnackbarDismissed(view: View) {

    }

    private fun showLoader() {
        binding.meetingLoading.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        binding.meetingLoading.visibility = View.INVISIBLE
    }

    /**
     * Shows remote notice text unless the user has already acknowledged the same text. Example:
     * with an empty stored error and remote text X, X is shown; tapping OK stores X, so later
     * checks stay quiet; an empty remote text clears the store, so a later X shows again.
     */
    private fun showError(error: String) {
        if (error.isEmpty()) {
            AppPreferences.accessors.setServiceError("")
            return
        }

        // A visible snackbar, such as the internet-off message, is not replaced.
        if (snackbar?.isShown() == true) return

        if (AppPreferences.accessors.serviceError != error) {
            if (snackbar == null) {
                createSnackbar()
            }
            snackbar?.apply {
                setAction(StringIds2.ok, View.OnClickListener { view -> onErrorActionClick(error, view) })
                setText(error)
                show()
            }
        }
    }

    private fun onErrorActionClick(message: String, view: View) {
        // Remembers the acknowledged text so showError hides it on later checks until the remote
        // text changes.
        AppPreferences.accessors.setServiceError(message)
    }

}
