/*
 * Shows the user's trips as one sectioned RecyclerView: a driver slot, upcoming trips, a
 * statistics footer, a bottom slot, completed trips and a loading row, in that order. The view
 * model sends events, and onViewModelReady routes each one to a render method that replaces or
 * appends the items of one SectionAdapter. Scrolling near the end asks the view model for the next
 * page through InfiniteScrollListener. A connectivity receiver is registered in onResume and
 * removed in onPause. Its online/offline state feeds a PublishSubject shared by every trip item
 * and drives one indefinite snackbar.
 */
package app.trips

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.annotations.FragmentScreen
import app.extensions.addItems
import app.extensions.addSection
import app.loyalty.selderex.SelderexMilesItem
import app.paging.InfiniteScrollListener
import app.photo.files.SnackbarStyle
import app.photo.files.createAlertBuilder
import app.photo.files.defaultLanguage
import app.photo.files.internetDisabledMessage
import app.platform.RemoteConfigSettings
import app.platform.ReviewPrompter
import app.platform.SettingsStore
import app.prefs.AppPreferences
import app.resources.LayoutIds
import app.resources.StringIds2
import app.sections.RecyclerAdapter
import app.sections.SectionAdapter
import app.trip.complete.ArchiveItem
import app.trip.complete.CompleteTripItem
import app.trip.complete.HeaderItem
import app.trip.complete.LoadingItem
import app.ui.base.BaseViewModelFragment
import app.ui.items.InfoItem
import app.viewbinding.BindingInflater
import app.viewbinding.viewBinding
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import list.ItemEventObserver
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.databinding.FragmentAllTransfersBinding
import ru.belrolia.iwayapp.domain.model.TripStatistic
import ru.belrolia.iwayapp.domain.model.common.Pager
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.services.DeviceStateReceiver
import timber.log.Timber

@FragmentScreen
class AllTransfersFragment : BaseViewModelFragment<TripsViewModel>(TripsViewModel::class, LayoutIds.fragment_all_transfers) {

    private val bindingDelegate = viewBinding(FragmentAllTransfersBinding::class.java, BindingInflater.BIND)
    /**
     * Every use below runs from a view callback, a listener set in onViewCreated, or an observer
     * bound to viewLifecycleOwner.
     */
    private val binding: FragmentAllTransfersBinding by bindingDelegate

    /**
     * Assigned in setupRecyclerView from onViewCreated. setHasMoreItems, setCompletedEmptyVisible
     * and onDestroyView read it, so they need that call to have run first or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPaginationScrollHandler: InfiniteScrollListener
    /**
     * One instance is shared by the offline notice and the notification-error message.
     * createSnackbar replaces it and showNotificationError reuses it.
     */
    private var snackbar: Snackbar? = null

    private var dialog: AlertDialog? = null
    /**
     * Reset only in onDestroyView, so each view lifetime shows at most one contact dialog.
     */
    private var dialogShown = false

    /**
     * Set by showRationaleDialog and dismissed in onPause. Each new call overwrites the previous
     * reference.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Emits true when connectivity reports DEFAULT and false on INTERNET_DISABLE. A PublishSubject
     * does not replay, so an item bound later sees only the states emitted after it subscribes.
     */
    private val connectionSubject: PublishSubject<Boolean> = PublishSubject.create()

    // sections
    private val upcomingSection = SectionAdapter().apply {
        setHeader(HeaderItem(StringIds2.label_upcoming_trips))
        setHideWhenEmpty(true)
    }
    /**
     * Holds the single ArchiveItem built by showTripStatistic.
     */
    private val upcomingFooterSection = SectionAdapter().apply { setHideWhenEmpty(true) }
    /**
     * Besides its header, holds the reviewable trips from renderCompletedTripList.
     * showTripStatistic clears those items.
     */
    private val completedHeaderSection = SectionAdapter().apply {
        setHeader(HeaderItem(StringIds2.label_complete_trips))
        setHideWhenEmpty(true)
    }
    /**
     * Paged trips are appended here by renderCompletedTrips. setCompletedEmptyVisible shows or
     * hides emptyStateItem in this section.
     */
    private val completedSection = SectionAdapter()
    private val driverSection = SectionAdapter()
    /**
     * Only ever receives a header InfoItem from showLoading, and clearLoadingSection removes it.
     */
    private val loadingSection = SectionAdapter()
    private val emptyStateItem = LoadingItem()
    private val bottomSection = SectionAdapter().apply { setHideWhenEmpty(true) }

    /**
     * Shown in bottomSection when milesUpdate resets. If it is null at that moment, the section
     * stays as it was.
     */
    private var pendingItem: SelderexMilesItem? = null

    // Swipe-to-refresh is only enabled while the list is scrolled to its top
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Uses the top edge of the first attached child. For example, top = -12 after a small
            // scroll turns refresh off, while an empty list counts as 0 and keeps it on.
            val top = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
            binding.swipeRefresh.isEnabled = top >= 0
        }
    }

    /**
     * Runs when upcomingUpdate resets. It both clears the section and sets an empty item list.
     */
    private fun resetDriverSection() {
        driverSection.clear()
        driverSection.setItems(emptyList())
    }

    private fun clearLoadingSection() {
        loadingSection.clear()
    }

    private fun showRefreshing() {
        binding.swipeRefresh.isRefreshing = true
    }

    private fun hideRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * The list and the paging listener share one LinearLayoutManager, so the listener measures
     * positions in this list. The order of the addSection calls is the order the sections appear
     * on screen.
     */
    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        // Forwards the page number computed by InfiniteScrollListener straight to
        // viewModel.nextPage.
        val handler = InfiniteScrollListener(linearLayoutManager) { page ->
            viewModel.nextPage(page)
        }
        mPaginationScrollHandler = handler
        with(binding.transferList) {
            adapter = RecyclerAdapter().also {
                it.addSection(driverSection)
                it.addSection(upcomingSection)
                it.addSection(upcomingFooterSection)
                it.addSection(bottomSection)
                it.addSection(completedHeaderSection)
                it.addSection(completedSection)
                it.addSection(loadingSection)
                // Only CompleteTripItem rows open the assessment screen; clicks on every other
                // item type are ignored.
                it.setOnItemClickListener { diffItem, _ ->
                    if (diffItem is CompleteTripItem) viewModel.openAssessmentScreen(
                        diffItem.trip
                    )
                }
            }
            layoutManager = linearLayoutManager
            addOnScrollListener(scrollListener)
            // Both scroll listeners are removed again in onDestroyView.
            addOnScrollListener(handler)
        }
    }

    /**
     * Every stream is observed with viewLifecycleOwner, so the callbacks stop when the view is
     * destroyed. Payloads are cast without checks, and a payload of another type throws
     * ClassCastException.
     */
    override fun onViewModelReady() {
        viewModel.progressState.observeEvent(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onFlag(isShown: Boolean) {
                if (isShown) showRefreshing() else hideRefreshing()
            }
        })
        viewModel.sollaToEmpty.observeEvent(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onPayload(data: Any?) {
                setHasMoreItems(data as Boolean)
            }
        })
        viewModel.upcomingLoading.observeEvent(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onFlag(isShown: Boolean) {
                // While the upcoming-loading flag is on, paging is paused and the empty-state item
                // is shown.
                setCompletedEmptyVisible(isShown)
            }
        })
        viewModel.tripsPending.observeEvent(viewLifecycleOwner,
            object : ItemEventObserver<Any?>() {
                override fun onPayload(data: Any?) {
                    showContactPhoneDialog(data as Driver)
                }
            })
        viewModel.currentTripData.observeEvent(viewLifecycleOwner,
            object : ItemEventObserver<Any?>() {
                override fun onPayload(data: Any?) {
                    // Generic types are erased, so only the outer Pair cast is checked here. The
                    // Trip and Boolean casts happen when the values are used.
                    val (first, second) = data as (Pair<Trip, Boolean>)
                    renderCurrentTrip(first,
                        second)
                }
            })
        viewModel.sollaTo.observeEvent(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onPayload(data: Any?) {
                clearTripListPlaceholder(data as List<Trip>)
            }
        })
        viewModel.upcomingVisible.observeEvent(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onPayload(data: Any?) {
                // true adds the loading header and false removes it.
                if (data as Boolean) showLoading() else clearLoadingSection()
            }
        })
        viewModel.upcomingUpdate.observeEvent(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onReset() {
                resetDriverSection()
            }
        })
        viewModel.upcomingTrips.observeEvent(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onPayload(data: Any?) {
                renderUpcomingTrips(data as List<Trip>)
            }
        })
        viewModel.tripStatistic.observeEvent(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onPayload(data: Any?) {
                showTripStatistic(data as TripStatistic)
            }
        })
        viewModel.reviewableTrips.observeEvent(viewLifecycleOwner,
            object : ItemEventObserver<Any?>() {
                override fun onPayload(data: Any?) {
                    renderCompletedTripList(data as List<Trip>)
                }
            })
        viewModel.canReviewTrips.observeEvent(viewLifecycleOwner,
            object : ItemEventObserver<Any?>() {
                override fun onPayload(data: Any?) {
                    renderDriver(data as Driver)
                }
            })
        viewModel.pagingLoading.observeEvent(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onPayload(data: Any?) {
                setErrorState(data as Boolean)
            }
        })
        viewModel.completedTripsEvents.observeEvent(viewLifecycleOwner,
            object : ItemEventObserver<Any?>() {
                override fun onPayload(data: Any?) {
                    renderCompletedTrips(data as List<Trip>)
                }
            })
        viewModel.refreshEvents.observeEvent(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onReset() {
                showRationaleDialog()
            }
        })
        viewModel.selderexStatus.observeEvent(viewLifecycleOwner,
            object : ItemEventObserver<Any?>() {
                override fun onPayload(data: Any?) {
                    // The outer pair's first pair supplies the first two arguments and its second
                    // pair the last two, by position.
                    val (first, second) = data as (Pair<Pair<String, String>, Pair<String, String>>)
                    val (first1, second1) = first
                    val (first2, second2) = second
                    onAccountsLoaded(first1, second1, first2, second2)
                }
            })
        viewModel.feedbackState.observeEvent(viewLifecycleOwner,
            object : ItemEventObserver<Any?>() {
                override fun onReset() {
                    val activity = requireActivity()
                    // The completion callback is empty, so the review flow's result is not
                    // handled.
                    ReviewPrompter.launchReviewFlow(activity) { }
                }
            })
        viewModel.milesState.observeEvent(viewLifecycleOwner, MilesStateObserver(this))
        viewModel.milesUpdate.observeEvent(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onReset() {
                // Copied to a local first because pendingItem is a mutable property and cannot be
                // smart-cast.
                val item = pendingItem
                if (item != null) {
                    bottomSection.setItems(listOf(item))
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than per view, so a view recreated from the back
        // stack does not reload. Pull-to-refresh goes through refreshAll instead.
        viewModel.loadTrips(Pager.DEFAULT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        binding.swipeRefresh.setOnRefreshListener { viewModel.refreshAll() }
        binding.let {
            // The support button opens the bonus-miles flow through the view model.
            it.callSupportButton.setOnClickListener {
                viewModel.openBonusMiles(requireContext())
            }
        }
        checkLocationSettings()
    }

    /**
     * Sets a minimum fetch interval of 1 and requests remote values. On success it picks Russian
     * or English texts and formats the monthly trip limit into the rules string, then hands all
     * three to the view model. A failed request leaves the view model untouched.
     */
    private fun checkLocationSettings() {
        SettingsStore.getInstance().let {
            val configSettings = RemoteConfigSettings.Builder()
                    .setMinimumFetchInterval(1L)
                    .build()
            it.applyConfig(configSettings)
            // The activity is captured once. If the fragment is detached, no request is made.
            val activity = activity
            if (activity != null) {
                it.request(activity) { task ->
                    if (task.successful) {
                        // Any language other than "ru" reads the English keys.
                        val ordered_for_self = if (defaultLanguage("") == "ru") it.readString(
                            "selderex_bonus_accrual_ordered_himself_ru") else it.readString(
                            "selderex_bonus_accrual_ordered_himself_en")
                        val ordered_for_me = if (defaultLanguage("") == "ru") it.readString(
                            "selderex_bonus_accrual_ordered_me_ru") else it.readString(
                            "selderex_bonus_accrual_ordered_me_en")
                        val rules = activity.getString(
                            StringIds2.rules_selderex_info,
                            it.readString("selderex_bonus_accrual_limit_trips_in_month")
                        )
                        viewModel.saveSelderexRules(ordered_for_self, ordered_for_me, rules)
                    }
                }
            }
        }
    }

    /**
     * The receiver is registered here and unregistered in onPause, so each resume starts one new
     * registration and one new subscription. The state stream is subscribed on the io scheduler,
     * and results arrive on the main thread, where the snackbar and the subject are touched.
     */
    private fun registerConnectivityReceiver() {
        requireContext().registerReceiver(
            deviceStateReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        val context: Context = requireContext()
        deviceStateReceiver.observeConnectionState(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { err -> Timber.d(err) },
                        onNext = { state ->
                            state?.let {
                                // Only DEFAULT and INTERNET_DISABLE are handled; a null state is
                                // skipped by the let above.
                                when (state) {
                                    DeviceStateReceiver.ConnectionState.DEFAULT -> {
                                        connectionSubject.onNext(true)
                                        // Coming back online may also bring up the
                                        // notification-error snackbar.
                                        showNotificationPrompt()
                                    }
                                    DeviceStateReceiver.ConnectionState.INTERNET_DISABLE -> {
                                        connectionSubject.onNext(false)
                                        snackbar?.dismiss()
                                        // A fresh snackbar replaces the old one, and the action is
                                        // cleared so no OK button is left over from
                                        // showNotificationError.
                                        createSnackbar()
                                        snackbar?.let {
                                            it.setAction(null, null)
                                            val context = it.context
                                            it.setText(internetDisabledMessage("", context))
                                            it.show()
                                        }
                                    }
                                }
                            }
                        }
                )
                .addTo(connectivityDisposable)
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on every resume because onPause always unregisters and clears the
        // subscription.
        registerConnectivityReceiver()
        onPostResume()
        // Polling is stopped in onDestroyView, not in onPause.
        viewModel.startPolling()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.transferList.removeOnScrollListener(scrollListener)
        binding.transferList.removeOnScrollListener(mPaginationScrollHandler)
        dialog?.dismiss()
        viewModel.stopUpdates()
        // Resetting the flag lets the next view show the contact dialog again.
        dialogShown = false
    }

    override fun onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Here that failure is only logged.
        runCatching { requireContext().unregisterReceiver(deviceStateReceiver) }.onFailure { Timber.d(it) }
        // clear() disposes the current subscriptions but keeps the CompositeDisposable usable for
        // the next onResume.
        connectivityDisposable.clear()
        pauseDisposables.clear()
        snackbar?.dismiss()
        progressDialog?.dismiss()
        super.onPause()
    }

    private fun onPostResume() {

    }

    private fun setHasMoreItems(hasMoreItem: Boolean) {
        // When hasMoreItem is false, the flag is passed to the scroll listener as disabled.
        mPaginationScrollHandler.setEnabled(hasMoreItem)
    }

    /**
     * Replaces the section's items with the trips returned by markAssessments. A trip item that is
     * missing its car triggers loading of both the car and the assessment.
     */
    private fun renderCompletedTripList(completedTrips: List<Trip>) {
        completedHeaderSection.setItems(viewModel.markAssessments(completedTrips).map {
            CompleteTripItem(it)
                    .apply {
                        onCarMissing = { trip ->
                            viewModel.loadCarForItem(trip)
                            viewModel.loadAssessment(trip)
                        }
                        onReviewClick = { trip ->
                            viewModel.openAssessmentScreen(trip.trip)
                        }
                        // Gives the item the shared connectivity stream.
                        subject = connectionSubject
                    }
        })
    }

    private fun renderDriver(driver: Driver) {
        if (driverSection.getSize() > 0) {
            driverSection.getItem(0)
        }
    }

    private fun renderCurrentTrip(currentTrip: Trip, hasPending: Boolean) {
        driverSection.clear()
    }

    /**
     * Runs only while the activity is attached and not finishing, and while application.isRtmReady
     * is false. Tapping OK on the resulting snackbar sets that flag, which stops further prompts.
     */
    private fun showNotificationPrompt() {
        if (activity != null && !(requireActivity()).isFinishing) {
            val application = requireActivity()
                    .applicationContext as IwayApplication
            if (!application.isRtmReady) {
                SettingsStore.getInstance().let {
                    val configSettings = RemoteConfigSettings.Builder()
                            .setMinimumFetchInterval(1L)
                            .build()
                    it.applyConfig(configSettings)
                    if (isAdded) {
                        it.request(requireActivity()) { task ->
                            if (task.successful && isAdded && view != null) {
                                // The language is taken from Locale.getDefault() here, while
                                // checkLocationSettings uses defaultLanguage.
                                showNotificationError(application, if (Locale.getDefault()
                                        .language == "ru") it.readString(
                                    "assist_ru_error_app_notification") else it.readString(
                                    "assist_en_error_app_notification"))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * There are four cases. An empty message clears the stored error and dismisses. With no
     * snackbar, one is created and shown. A visible snackbar only gets new text and action. A
     * hidden one is updated and shown again.
     */
    private fun showNotificationError(application: IwayApplication, message: String) {
        if (message.isEmpty()) {
            AppPreferences.setNotificationError("")
            if (snackbar != null) {
                snackbar?.dismiss()
            }
        } else if (snackbar == null) {
            createSnackbar()
            snackbar?.let {
                it.setAction(StringIds2.ok) { application.isRtmReady = true }
                it.setText(message)
                it.show()
            }
        } else if (snackbar!!.isShown) {
            snackbar?.let {
                it.setAction(StringIds2.ok) { application.isRtmReady = true }
                it.setText(message)
            }
        } else {
            snackbar?.let {
                it.setAction(StringIds2.ok) { application.isRtmReady = true }
                it.setText(message)
                it.show()
            }
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the bar up until it is dismissed. The old reference is overwritten
     * without being dismissed, so callers dismiss it first when needed.
     */
    private fun createSnackbar() {
        snackbar = Snackbar.make(requireActivity().findViewById(android.R.id.content),
            "",
            Snackbar.LENGTH_INDEFINITE)
                .also {
                    SnackbarStyle.setMaxLines(it, 5)
                    // The bar is created on android.R.id.content and then attached to snackBarView
                    // in this layout.
                    SnackbarStyle.attachTo(it, binding.snackBarView)
                    SnackbarStyle.applyStyle(it)
                    SnackbarStyle.applyTheme(it)
                }
    }

    private fun onAccountsLoaded(
        personalLogin: String,
        personalUserId: String,
        corporateLogin: String,
        corporateUserId: String,
    ) {

    }

    private fun showContactPhoneDialog(
        driver: Driver,
    ) {
        // Nothing happens once dialogShown is set. Any earlier dialog is dismissed before it is
        // replaced, so only one is ever shown.
        if (!dialogShown) {
            dialog?.dismiss()
            // The layout is inflated with a null root, so the dialog view gets no parent layout
            // params.
            dialog = AlertDialog.Builder(requireContext())
                    .setView(
                        layoutInflater.inflate(LayoutIds.dialog_contact_phone,
                            null)
                    )
                    .create()
            // dialogShown is set only after a successful show, so a call made while the activity
            // is finishing can try again later.
            if (!requireActivity().isFinishing) {
                dialog?.show()
                dialogShown = true
            }
        }
    }

    private fun setErrorState(isError: Boolean) {

    }

    private fun clearTripListPlaceholder(completedTripList: List<Trip>) {
        if (driverSection.getSize() > 0) {
            driverSection.getItem(0)
        }
    }

    /**
     * While the empty-state item is visible, the paging listener is paused.
     */
    private fun setCompletedEmptyVisible(visible: Boolean) {
        mPaginationScrollHandler.setLoadingPaused(visible)
        if (visible) {
            completedSection.show(emptyStateItem)
        } else {
            completedSection.hide()
        }
    }

    private fun showLoading() {
        // Sets a header rather than items; clearLoadingSection takes it off again.
        loadingSection.setHeader(InfoItem())
    }

    private fun showRationaleDialog() {
        val builder = createAlertBuilder(requireContext())
        if (!requireActivity().isFinishing) {
            // builder.show() returns the dialog, which is kept so onPause can dismiss it.
            progressDialog = builder.show()
        }
    }

    private fun showTripStatistic(tripStatistic: TripStatistic) {
        // The archive item gets the view model's statistics method as its callback.
        val renderArchiveItem = ArchiveItem(tripStatistic, viewModel::openGeographyStatisticScreen)
        upcomingFooterSection.setItems(listOf(renderArchiveItem))
        // Clearing here removes the reviewable trips placed by renderCompletedTripList.
        completedHeaderSection.clear()
    }

    /**
     * Replaces the upcoming list. Unlike the completed lists, a missing car here loads only the
     * car and no assessment.
     */
    private fun renderUpcomingTrips(upcomingTrips: List<Trip>) {
        upcomingSection.setItems(
            upcomingTrips.map {
                CompleteTripItem(it).apply {
                    onCarMissing = { trip ->
                        viewModel.loadCarForItem(trip)
                    }
                    onReviewClick = {
                        viewModel.openAssessmentScreen(it.trip)
                    }
                    subject = connectionSubject
                }
            }
        )
    }

    /**
     * Appends instead of replacing, so each page event adds to the rows already shown.
     */
    private fun renderCompletedTrips(completedTrips: List<Trip>) {
        completedSection.addItems(
            completedTrips.map {
                CompleteTripItem(it).apply {
                    onCarMissing = { trip ->
                        viewModel.loadCarForItem(trip)
                        viewModel.loadAssessment(trip)
                    }
                    onReviewClick = {
                        viewModel.openAssessmentScreen(it.trip)
                    }
                    subject = connectionSubject
                }
            }
        )
    }

    /**
     * Property initializers run at construction, before any lifecycle callback, so declaring these
     * after their first use is fine.
     */
    private val deviceStateReceiver = DeviceStateReceiver()

    private val pauseDisposables = CompositeDisposable()

    /**
     * Holds only the connectivity subscription and is cleared in onPause.
     */
    private val connectivityDisposable = CompositeDisposable()

    companion object
}
