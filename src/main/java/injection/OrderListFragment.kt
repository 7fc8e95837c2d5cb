/*
 * Renders a bookings tab that shows either a ride-search card section or a bookings section inside
 * one ConcatAdapter, driven by LiveData from OrderListViewModel. onCreate builds the pagination
 * listener and the booking click handler, onViewCreated wires the RecyclerView, the swipe refresh
 * and one reusable dialog, and onViewModelReady subscribes to the view-model streams. Search-state
 * changes go through updateStateUi, which attaches or detaches the two sections and enables or
 * disables tabs, navigation and scrolling. Between onResume and onPause a connectivity receiver is
 * registered, and its state stream switches between the no-internet, login and order layouts and
 * may fetch a remote-config message that is shown in a snackbar.
 */
package injection

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.ConcatAdapter
import app.bookings.items.BookingItem
import app.bookings.items.ButtonOrderItem
import app.bookings.items.EmptyOrderItem
import app.bookings.items.RalneNixItem
import app.drawable.ClickMode
import app.drawable.FocusShape
import app.paging.VisibleEndScrollListener
import app.photo.files.PlaybackErrorViews
import app.photo.files.setWhiteText as applyActionStyle
import app.photo.files.setDarkBackground as applyDefaultStyle
import app.photo.files.attachEffectBehavior as attachTo
import app.photo.files.createDialog
import app.photo.files.defaultLanguage
import app.photo.files.dpToPx
import app.photo.files.isNetworkAvailable
import app.photo.files.setMaxTextLines as setMessageMaxLines
import app.photo.files.throttleClicks
import app.platform.RemoteConfigSettings
import app.platform.SettingsStore
import app.prefs.AppPreferences
import app.resources.R
import app.trip.complete.LoadingItem
import app.ui.base.BaseViewModelFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import cancel.BookingItemModel
import cancel.CancelUiModel
import cancel.SearchState
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import logging.Logger2
import list.ItemEventObserver
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.databinding.FragmentOrdelListBinding
import ru.belrolia.iwayapp.domain.model.book.fetch.MyBooking
import ru.belrolia.iwayapp.domain.model.book.login.LoginSettings
import ru.belrolia.iwayapp.services.DeviceStateReceiver
import ru.belrolia.iwayapp.ui.modules.common.StateScrollingLinearLayoutManager
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import ru.belrolia.iwayapp.ui.modules.main.MainFragment
import ru.belrolia.iwayapp.ui.view.show_case_view.ShowCaseView
import showcase.ShowCaseListener
import tabs.MainTabsHost
import xm.d_2
import xm.h_2
import xm.l_2
import ym.a_2

/**
 * Tab that shows the fast ride search card above the list of the user's bookings.
 */
class OrderListFragment :
    BaseViewModelFragment<OrderListViewModel>(OrderListViewModel::class, R.layout.fragment_ordel_list),
    ShowCaseListener {
    /**
     * Binds to the view already inflated from the layout id passed to the base class, rather than
     * inflating a new one.
     */
    private val binding by viewBinding(FragmentOrdelListBinding::class.java, CreateMethod.BIND)
    /**
     * At most one showcase is kept; showSearchShowCase and the search callbacks call hideShowCase
     * before creating another.
     */
    private var showCaseView: ShowCaseView? = null
    /**
     * Created once in onViewCreated and reconfigured by every show*Dialog method; cleared in
     * onDestroyView.
     */
    private var dialog: AlertDialog? = null
    /**
     * Filled by the createDialog callback; it is null after onDestroyView, so every dialog method
     * that reads it through ?.let does nothing once the view is gone.
     */
    private var dialogViews: PlaybackErrorViews? = null
    /**
     * Kept so updateRefreshClickable can switch list scrolling off while a search runs.
     */
    private var layoutManager: StateScrollingLinearLayoutManager? = null
    /**
     * Assigned in onCreate, so it exists before onViewCreated attaches it and before any LiveData
     * callback uses it, and it outlives the view.
     */
    private lateinit var mPaginationScrollOrderHandler: VisibleEndScrollListener
    /**
     * Rebuilt on each applyLoginSettings call with usable settings.
     */
    private var headerItem: ButtonOrderItem? = null
    /**
     * Receives booking rows, the loading row or the empty-state row, and is itself handed to
     * bookingsAdapter through a_2.b.
     */
    private var listAdapter: l_2 = l_2()
    /**
     * One shared instance, passed to listAdapter.T whenever list loading starts.
     */
    private val loadingItem = LoadingItem()
    /**
     * Set to true initially and on every swipe refresh; checkMainActivity sets it to false after
     * showing the error dialog, so at most one such dialog appears per refresh.
     */
    private var canReload = true
    /**
     * Runs the 400 ms delayed restore of the no-internet refresh button on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the connectivity subscription only; it is cleared in onPause, unlike the base-class
     * disposables that hold dialog click subscriptions.
     */
    private var resumeDisposables = CompositeDisposable()
    /**
     * Registered in observeNetwork on each resume and unregistered in onPause.
     */
    private var deviceStateReceiver = DeviceStateReceiver()
    /**
     * Search section; showSearchHeader and addSearchItem add it at index 0 so it sits above the
     * bookings.
     */
    private val ralneNixAdapter = d_2()
    /**
     * Bookings section, present in recyclerAdapter from onViewCreated and added or removed as the
     * search state changes.
     */
    private val bookingsAdapter = d_2()
    /**
     * Starts true, so a DEFAULT state arriving first does nothing; only a change from
     * INTERNET_DISABLE back to DEFAULT triggers the reload branch.
     */
    private var isConnected = true
    /**
     * Created lazily by createErrorSnackbar and reused for later messages.
     */
    private var snackbar: Snackbar? = null
    /**
     * Last value from loginSettingsLD, read by showBookings to choose between the order and login
     * layouts.
     */
    private var loginSettings: LoginSettings? = null
    /**
     * Null until onViewCreated, so section add and remove calls made before then do nothing.
     */
    private var recyclerAdapter: ConcatAdapter? = null

    /**
     * The first four streams are observed with viewLifecycleOwner, the rest with the fragment
     * itself. Each one-shot stream carries a show flag (first) and a payload (second), and after
     * its dialog or action runs, the matching hide call is made on the view model.
     */
    public override fun onViewModelReady() {
        viewModel.loginSettingsLD.observe(viewLifecycleOwner, object : ItemEventObserver<LoginSettings?>() {
            override fun onSuccess(data: LoginSettings?) {
                applyLoginSettings(data)
            }
        })
        viewModel.needReLoginLD.observe(viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
            override fun onSuccess(data: Boolean) {
                setRefreshState(data)
            }
        })
        viewModel.errorLD.observe(viewLifecycleOwner, object : ItemEventObserver<Unit>() {
            override fun onEmpty() {
                checkMainActivity()
            }
        })
        // Paged loading: the Pair holds the bookings and whether more pages may be requested. An
        // error only stops further paging.
        viewModel.listStateLD.observe(viewLifecycleOwner, object : ItemEventObserver<Pair<List<MyBooking>?, Boolean>>() {
            override fun onText(error: String?) {
                setLoadMore(false)
            }

            override fun onLoading(isLoading: Boolean) {
                // Swipe refresh is locked while a page loads, so a refresh cannot start in the
                // middle of one.
                binding.swipeRefresh.isEnabled = !isLoading
                updateRefreshVisible(isLoading)
            }

            override fun onSuccess(data: Pair<List<MyBooking>?, Boolean>) {
                updateBookings(data.first)
                setLoadMore(data.second)
            }
        })
        // Same Pair shape as listStateLD, but success goes through showBookings, which also picks
        // the visible layout, and swipe refresh stays enabled during loading.
        viewModel.refreshStateLD.observe(viewLifecycleOwner, object : ItemEventObserver<Pair<List<MyBooking>?, Boolean>>() {
            override fun onText(error: String?) {
                setLoadMore(false)
            }

            override fun onLoading(isLoading: Boolean) {
                updateRefreshVisible(isLoading)
            }

            override fun onSuccess(data: Pair<List<MyBooking>?, Boolean>) {
                showBookings(data.first)
                setLoadMore(data.second)
            }
        })
        // distinctUntilChanged skips a SearchState equal to the previous one, so the sections,
        // showcase and tabs are not rebuilt for repeated values.
        viewModel.ralneNixCardLD.distinctUntilChanged().observe(this) { state -> updateStateUi(state) }
        // Here second is the start address used in the cancel-search question.
        viewModel.activeRideDateLD.observe(this) { data ->
            if (data.first) {
                showCancelSearchDialog(data.second)
                viewModel.hideActiveRideDialog()
            }
        }
        // Here second is the CancelUiModel; a null model shows nothing.
        viewModel.finePriceLD.observe(this) { data ->
            if (data.first) {
                showCancelBookingDialog(data.second)
                viewModel.hideFineDialog()
            }
        }
        viewModel.dateLD.observe(this) { data ->
            if (data.first) {
                showSearchCancelledDialog(data.second)
                viewModel.hideCancelledDialog()
            }
        }
        viewModel.searchErrorLiveDataLD.observe(this) { should ->
            if (should) {
                showCouldNotRepeatSearchDialog()
                viewModel.hideSearchError()
            }
        }
        viewModel.notFoundLD.observe(this) { should ->
            if (should) {
                showNoCarsFound()
                viewModel.hideNotFound()
            }
        }
        viewModel.toastLiveDataLD.observe(this) { should ->
            if (should) {
                showConnectionLost()
                viewModel.hideNoNetworkToast()
            }
        }
        viewModel.ralneNixStateLiveDataLD.observe(this) { should ->
            if (should) {
                (parentFragment as? MainTabsHost)?.selectTab(0)
                viewModel.hideRalneNixState()
            }
        }
    }

    /**
     * Started: tabs locked, a target-less showcase shown, bookings removed and a header with a
     * loading row shown. Searching: navigation and tabs hidden, refresh and scroll locked, and the
     * search item added. NotFound: everything restored, the search item kept with a not-found
     * title and bookings added below it. Idle: the search section removed and bookings restored.
     */
    private fun updateStateUi(state: SearchState) {
        when (state) {
            is SearchState.Started -> {
                setMainTabsEnabled(false)
                showSearchShowCase()
                removeBookingsSection()
                showSearchHeader(R.string.looking_for_car)
            }

            is SearchState.Searching -> {
                setParentVisibility(false)
                setMainTabsEnabled(false)
                updateRefreshClickable(false)
                removeBookingsSection()
                // Must run before updateTitle and addSearchItem: updateTitle looks for the
                // ButtonOrderItem and addSearchItem for the LoadingItem that showSearchHeader just
                // passed to ralneNixAdapter.T.
                showSearchHeader(R.string.looking_for_car)
                updateTitle(R.string.looking_for_car)
                addSearchItem(state.model)
            }

            is SearchState.NotFound -> {
                setParentVisibility(true)
                setMainTabsEnabled(true)
                updateRefreshClickable(true)
                hideShowCase()
                // NotFound does not call showSearchHeader, so updateTitle relies on the header
                // left by an earlier Started or Searching state.
                addSearchItem(state.model)
                updateTitle(R.string.car_not_found)
                addBookingsSection()
            }

            is SearchState.Idle -> {
                setMainTabsEnabled(true)
                setParentVisibility(true)
                updateRefreshClickable(true)
                removeSearchSection()
                addBookingsSection()
                hideShowCase()
            }
        }
    }

    /**
     * Pagination is paused while loading is shown. Hiding loading also stops the swipe spinner,
     * which covers both paged loads and pull-to-refresh.
     */
    private fun updateRefreshVisible(show: Boolean) {
        mPaginationScrollOrderHandler.setLoadingPaused(show)
        if (show) {
            listAdapter.T(loadingItem)
        } else {
            binding.swipeRefresh.isRefreshing = false
            listAdapter.R()
        }
    }

    public override fun onStart() {
        super.onStart()
        viewModel.setVisible(true)
    }

    public override fun onStop() {
        super.onStop()
        viewModel.setVisible(false)
    }

    /**
     * A showcase tap reported as not on the target shows the wait-for-results dialog.
     */
    override fun onTargetClick(isTargetClick: Boolean) {
        if (!isTargetClick) {
            showOrderingDialog()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each page number the listener reports is passed to viewModel.loadPage; setLoadMore and
        // updateRefreshVisible control when it fires.
        mPaginationScrollOrderHandler = VisibleEndScrollListener { page -> viewModel.loadPage(page) }
        // Only BookingItem rows open an order; taps on header, empty or loading rows are ignored.
        bookingsAdapter.o0 { item: h_2, _: View ->
            if (item is BookingItem) {
                viewModel.goToOrder(item.booking)
            }
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        binding.swipeRefresh.setOnRefreshListener {
            // Re-arming canReload lets checkMainActivity show the error dialog again for this
            // refresh.
            canReload = true
            viewModel.refreshBookings()
        }
        context?.let {
            binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(it, R.color.jade))
        }
        binding.emptyOrderCancel.setOnClickListener {
            // Passes the stored login, or an empty string when there are no settings or no login.
            viewModel.navigateToLogin(viewModel.loginSettings?.login ?: "")
        }
        binding.noInternetContainer.goToRides.setOnClickListener { viewModel.resetPosition() }
        // The dialog's click subscriptions go to the base-class disposables; the views callback
        // stores the parts that each show*Dialog method reconfigures.
        dialog = requireContext().createDialog(disposables, true, { views -> dialogViews = views })
        val manager = StateScrollingLinearLayoutManager(requireContext())
        layoutManager = manager
        binding.orderList.layoutManager = manager
        binding.orderList.addOnScrollListener(mPaginationScrollOrderHandler)
        // Only the bookings section is attached at first; the search section is inserted at index
        // 0 later.
        val adapter = ConcatAdapter(bookingsAdapter)
        recyclerAdapter = adapter
        binding.orderList.adapter = adapter
    }

    public override fun onResume() {
        super.onResume()
        // checkVisibility runs before the network subscription starts; observeNetwork is undone in
        // onPause.
        viewModel.checkVisibility()
        observeNetwork()
    }

    private fun observeNetwork() {
        requireContext().registerReceiver(deviceStateReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        // The state stream is read on an io thread and handled on the main thread; errors are only
        // logged, which ends the stream until the next resume.
        deviceStateReceiver.observeConnectionState(requireContext())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { err -> Logger2.log(err) }, onNext = { state ->
                when (state) {
                    // Reconnect path. With settings that do not need a new login, visibility is
                    // rechecked and bookings are refreshed; without settings, or when a new login
                    // is needed, the login layout is shown. The no-internet view is then hidden
                    // and the remote-config error is checked.
                    DeviceStateReceiver.ConnectionState.DEFAULT -> if (!isConnected) {
                        if (viewModel.loginSettings != null) {
                            val settings = viewModel.loginSettings!!
                            if (!settings.checkNeedReLogin()) {
                                viewModel.checkVisibility()
                                viewModel.refreshBookings(true)
                            } else {
                                binding.loginLayout.visibility = View.VISIBLE
                            }
                        } else {
                            binding.loginLayout.visibility = View.VISIBLE
                        }
                        binding.noInternetContainer.layout.visibility = View.GONE
                        checkRemoteConfigError()
                        isConnected = true
                    }

                    DeviceStateReceiver.ConnectionState.INTERNET_DISABLE -> {
                        // Always marks the device as disconnected, but swaps in the no-internet
                        // view only for a logged-in user outside search mode.
                        isConnected = false
                        if (viewModel.loginSettings != null && !viewModel.isRalneNixMode()) {
                            binding.orderLayout.visibility = View.GONE
                            binding.loginLayout.visibility = View.GONE
                            binding.noInternetContainer.layout.visibility = View.VISIBLE
                            // The retry button only shows its progress bar for 400 ms and then
                            // restores itself; the actual reload waits for the DEFAULT state.
                            binding.noInternetContainer.refreshInternet.setOnClickListener {
                                binding.noInternetContainer.refreshInternet.visibility = View.INVISIBLE
                                binding.noInternetContainer.refreshBarLogin.visibility = View.VISIBLE
                                handler.postDelayed({
                                    binding.noInternetContainer.refreshInternet.visibility = View.VISIBLE
                                    binding.noInternetContainer.refreshBarLogin.visibility = View.INVISIBLE
                                }, 400L)
                            }
                        }
                    }

                    // The state type is nullable, so a null state is accepted and ignored.
                    null -> Unit
                }
            })
            .addTo(resumeDisposables)
    }

    /**
     * Null settings or settings that need a new login give the empty login state. Otherwise a new
     * header is made, V and z are called on the two adapters, and a_2.b is called with the header
     * and then listAdapter. The order layout is shown here only when the network is available;
     * when it is not, observeNetwork handles the layouts.
     */
    private fun applyLoginSettings(loginSettings: LoginSettings?) {
        this.loginSettings = loginSettings
        if (loginSettings == null) {
            showEmptyState()
        } else if (loginSettings.checkNeedReLogin()) {
            showEmptyState()
        } else {
            headerItem = ButtonOrderItem()
            bookingsAdapter.V()
            listAdapter.z()
            a_2.b(bookingsAdapter, headerItem!!)
            a_2.b(bookingsAdapter, listAdapter)
            if (requireContext().isNetworkAvailable()) {
                binding.orderLayout.visibility = View.VISIBLE
                binding.loginLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Hides both the order and no-internet layouts, shows the login layout, scrolls to the top and
     * calls listAdapter.Y with an empty list.
     */
    private fun showEmptyState() {
        binding.orderLayout.visibility = View.GONE
        binding.noInternetContainer.layout.visibility = View.GONE
        binding.loginLayout.visibility = View.VISIBLE
        binding.orderList.scrollToPosition(0)
        listAdapter.Y(emptyList<h_2>())
    }

    public override fun onPause() {
        // unregisterReceiver throws when the receiver is not registered, so the failure is logged
        // instead of crashing the pause.
        try {
            requireContext().unregisterReceiver(deviceStateReceiver)
        } catch (error: Throwable) {
            Logger2.log(error)
        }
        // clear, not dispose, so the same CompositeDisposable accepts the next subscription in
        // onResume.
        resumeDisposables.clear()
        snackbar?.dismiss()
        super.onPause()
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // The listener was created in onCreate and outlives the view, so it must be detached from
        // the old RecyclerView.
        binding.orderList.removeOnScrollListener(mPaginationScrollOrderHandler)
        dialogViews = null
        dialog?.dismiss()
        dialog = null
        showCaseView?.hide()
        showCaseView = null
        // The snackbar is anchored to the old view's snackBarView, so it is dropped and rebuilt by
        // createErrorSnackbar for a new view.
        snackbar?.dismiss()
        snackbar = null
    }

    /**
     * A null list is ignored. For an empty list, the first ButtonOrderItem index in
     * bookingsAdapter is passed to n0 and the empty-state row is set. A non-empty list goes to
     * listAdapter.m, while showBookings uses Y followed by s.
     */
    private fun updateBookings(bookings: List<MyBooking>?) {
        if (bookings == null) {
            return
        }
        if (bookings.isEmpty()) {
            val adapter = bookingsAdapter
            for (i in 0 until adapter.o()) {
                if (adapter.Z(i) is ButtonOrderItem) {
                    adapter.n0(i)
                    break
                }
            }
            setBookingsList(bookings)
        } else {
            listAdapter.m(bookings.map { BookingItem(it) })
        }
    }

    private fun addBookingsSection() {
        // ConcatAdapter.addAdapter without an index appends after any search section, and it does
        // nothing if the adapter is already attached.
        recyclerAdapter?.addAdapter(bookingsAdapter)
    }

    private fun removeBookingsSection() {
        // removeAdapter returns false and changes nothing when the section is not attached, so
        // repeated state changes do no harm.
        recyclerAdapter?.removeAdapter(bookingsAdapter)
    }

    private fun removeSearchSection() {
        recyclerAdapter?.removeAdapter(ralneNixAdapter)
    }

    /**
     * Passes the title to setCount on the first ButtonOrderItem in the search section; nothing
     * happens when there is no header.
     */
    private fun updateTitle(titleRes: Int) {
        for (i in 0 until ralneNixAdapter.o()) {
            val item = ralneNixAdapter.Z(i)
            if (item is ButtonOrderItem) {
                item.setCount(titleRes)
                break
            }
        }
    }

    private fun updateRefreshClickable(clickable: Boolean) {
        binding.swipeRefresh.isEnabled = clickable
        layoutManager?.isScrollEnabled = clickable
        // Overscroll is turned off along with refresh and layout-manager scrolling, so a locked
        // list shows no edge glow.
        binding.orderList.overScrollMode = if (clickable) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
    }

    /**
     * The error dialog is shown only when the activity is a MainActivity that is not finishing,
     * canReload is still true and its isSnackbarShown flag is set.
     */
    private fun checkMainActivity() {
        if (!requireActivity().isFinishing() &&
            requireActivity() is MainActivity &&
            canReload &&
            (context as MainActivity).isSnackbarShown
        ) {
            (activity as MainActivity).showErrorDialog()
            canReload = false
        }
    }

    private fun setLoadMore(canLoadMore: Boolean) {
        mPaginationScrollOrderHandler.setEnabled(canLoadMore)
    }

    private fun setMainTabsEnabled(isEnable: Boolean) {
        // MainFragment is expected as the grandparent; any other parent chain makes this a no-op.
        val fragment = parentFragment?.parentFragment as? MainFragment
        fragment?.setNavigationEnabled(isEnable)
    }

    private fun showSearchShowCase() {
        hideShowCase()
        // No target is set and backgroundColor(0) replaces the gray_dim set by
        // createShowCaseBuilder.
        showCaseView = createShowCaseBuilder().backgroundColor(0).build()
        showCaseView?.show()
    }

    /**
     * Configures the shared dialog as a single-button notice. Unlike most other dialog methods, it
     * does not dismiss the dialog first.
     */
    private fun showConnectionLost() {
        dialogViews?.let { views ->
            views.title().visibility = View.VISIBLE
            views.message().visibility = View.VISIBLE
            views.secondaryButton().visibility = View.GONE
            views.primaryButton().visibility = View.VISIBLE
            views.title().setText(R.string.label_connection_lost_no_bold)
            views.message().setText(R.string.text_connection_lost)
            views.primaryButton().setText(R.string.ok)
            views.secondaryButton().gravity = Gravity.CENTER
            views.primaryButton().clicks().throttleClicks().subscribeBy(onNext = {
                dialog?.dismiss()
            }).addTo(disposables)

            dialog?.show()
        }
    }

    /**
     * The loading row is removed first; the RalneNixItem is created only once and later states
     * reuse it, only re-pointing the showcase at its target view.
     */
    private fun addSearchItem(model: BookingItemModel) {
        // The first LoadingItem index in the search section is passed to n0, and the loop stops
        // there.
        val adapter = ralneNixAdapter
        for (i in 0 until adapter.o()) {
            if (adapter.Z(i) is LoadingItem) {
                adapter.n0(i)
                break
            }
        }

        // Finds an existing search item; the model given on later calls is not applied to it.
        var ralneNixItem: RalneNixItem? = null
        for (i in 0 until ralneNixAdapter.o()) {
            val item = ralneNixAdapter.Z(i)
            if (item is RalneNixItem) {
                ralneNixItem = item
                break
            }
        }
        if (ralneNixItem == null) {
            // Callbacks: when the item view is ready it retargets the showcase, and a booking tap
            // shows the wait dialog; both act only while the state is Searching. Item clicks go to
            // onRalneNixItemClick.
            ralneNixAdapter.T(RalneNixItem(model, viewModel.searchProgressFlow,
                { view ->
                    if (viewModel.ralneNixCardLD.value is SearchState.Searching) {
                        hideShowCase()
                        showShowCase(view)
                    }
                },
                { _: MyBooking ->
                    if (viewModel.ralneNixCardLD.value is SearchState.Searching) {
                        showOrderingDialog()
                    }
                },
                viewModel::onRalneNixItemClick))
        } else {
            // containerView can be null before the item has been bound, in which case the showcase
            // is left as it is.
            val target = ralneNixItem.containerView
            if (target != null && viewModel.ralneNixCardLD.value is SearchState.Searching) {
                hideShowCase()
                showShowCase(target)
            }
        }
        // ConcatAdapter.addAdapter returns false and changes nothing if ralneNixAdapter is already
        // present.
        recyclerAdapter?.addAdapter(0, ralneNixAdapter)
    }

    /**
     * Shared showcase settings: taps on the target view pass through, the corner radius is 12 dp
     * converted to pixels, and the fragment receives onTargetClick.
     */
    private fun createShowCaseBuilder(): ShowCaseView.Builder {
        return ShowCaseView.Builder(requireActivity())
            .clickMode(ClickMode.allowClickTargetView)
            .shape(FocusShape.auto)
            .radius(dpToPx(12))
            .backgroundColor(requireContext().getColor(R.color.gray_dim))
            .listener(this)
    }

    /**
     * Same single-button layout as showConnectionLost, with search-in-progress texts.
     */
    private fun showOrderingDialog() {
        dialogViews?.let { views ->
            views.title().visibility = View.VISIBLE
            views.message().visibility = View.VISIBLE
            views.secondaryButton().visibility = View.GONE
            views.primaryButton().visibility = View.VISIBLE
            views.title().setText(R.string.looking_for_car)
            views.message().setText(R.string.wait_for_search_results)
            views.primaryButton().setText(R.string.ok)
            views.secondaryButton().gravity = Gravity.CENTER
            views.primaryButton().clicks().throttleClicks().subscribeBy(onNext = {
                dialog?.dismiss()
            }).addTo(disposables)

            dialog?.show()
        }
    }

    private fun hideShowCase() {
        showCaseView?.hide()
        showCaseView = null
    }

    /**
     * A null model shows nothing. isFullPenalty picks the full-cost message, anything else the
     * partial-cost message. The secondary button shows the penalty label and penaltyAmount on two
     * lines, aligned to the end, and confirming calls cancelOrder before dismissing.
     */
    private fun showCancelBookingDialog(cancelUiModel: CancelUiModel?) {
        if (cancelUiModel != null) {
            dialog?.dismiss()
            dialogViews?.let { views ->
                val notCanceledText = when {
                    cancelUiModel.isFullPenalty -> {
                        R.string.cancelled_full_cost_of_trip_will_be_deducted
                    }

                    else -> {
                        R.string.cancelled_portion_of_the_trip_cost_will_be_deducted
                    }
                }

                views.title().visibility = View.GONE
                views.message().visibility = View.VISIBLE
                views.secondaryButton().visibility = View.VISIBLE
                views.primaryButton().visibility = View.VISIBLE
                views.message().setText(notCanceledText)
                views.primaryButton().text = getText(R.string.no).toString().capitalize()
                views.secondaryButton().text =
                    getString(R.string.cancel_with_penalty) + "\n" + cancelUiModel.penaltyAmount
                views.secondaryButton().gravity = Gravity.END or Gravity.CENTER_VERTICAL
                views.primaryButton().clicks().throttleClicks().subscribeBy(onNext = {
                    dialog?.dismiss()
                }).addTo(disposables)
                views.secondaryButton().clicks().throttleClicks().subscribeBy(onNext = {
                    viewModel.cancelOrder()
                    dialog?.dismiss()
                }).addTo(disposables)

                dialog?.show()
            }
        }
    }

    /**
     * Forwards the screen visibility to the view model.
     */
    fun setStateFor(isVisible: Boolean) {
        viewModel.setVisible(isVisible)
    }

    /**
     * A null list leaves the rows untouched but still updates the layouts. The order layout is
     * shown only when settings exist and need no new login; every other case shows the login
     * layout.
     */
    private fun showBookings(bookings: List<MyBooking>?) {
        bookings?.let {
            if (bookings.isEmpty()) {
                setBookingsList(bookings)
            } else {
                listAdapter.Y(bookings.map { booking ->
                    BookingItem(booking)
                })
                listAdapter.s()
            }
        }

        if (loginSettings != null) {
            if (!loginSettings!!.checkNeedReLogin()) {
                binding.orderLayout.visibility = View.VISIBLE
                binding.loginLayout.visibility = View.GONE
                return
            }
        }
        binding.orderLayout.visibility = View.GONE
        binding.loginLayout.visibility = View.VISIBLE
    }

    /**
     * true shows the login layout and hides orders. false hides the login layout and shows orders
     * only while connected.
     */
    private fun setRefreshState(show: Boolean) {
        if (show) {
            if (isConnected) {
                binding.loginLayout.visibility = View.VISIBLE
            }
            binding.orderLayout.visibility = View.GONE
            binding.loginLayout.visibility = View.VISIBLE
        } else {
            binding.loginLayout.visibility = View.GONE
            if (isConnected) {
                binding.orderLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * An empty message resets the stored service error and dismisses the snackbar. Otherwise the
     * snackbar is created and shown, updated in place if already visible, or updated and shown
     * again. Its OK action sets isRtmReady, which makes checkRemoteConfigError skip later fetches.
     */
    private fun showErrorSnackbarFor(application: IwayApplication, error: String) {
        if (error.isEmpty()) {
            AppPreferences.setServiceError("")
            snackbar?.dismiss()
        } else {
            val current = snackbar
            if (current == null) {
                createErrorSnackbar()
                snackbar?.let {
                    it.setAction(R.string.ok) { application.isRtmReady = true }
                    it.setText(error)
                    it.show()
                }
            } else if (current.isShown) {
                // Already on screen: only refresh the text and action.
                snackbar?.let {
                    it.setAction(R.string.ok) { application.isRtmReady = true }
                    it.setText(error)
                }
            } else {
                snackbar?.let {
                    it.setAction(R.string.ok) { application.isRtmReady = true }
                    it.setText(error)
                    it.show()
                }
            }
        }
    }

    /**
     * Runs only while the activity is alive and isRtmReady is false. The fetch result is used only
     * when it succeeds and the fragment still has a view; the message key is chosen by whether the
     * default locale language is ru.
     */
    private fun checkRemoteConfigError() {
        if (!requireActivity().isFinishing) {
            val application = requireActivity().applicationContext as IwayApplication
            if (!application.isRtmReady) {
                val settingsStore = SettingsStore.getInstance()
                // The minimum fetch interval is set to 10 before every request.
                settingsStore.applyConfig(RemoteConfigSettings.Builder().setMinimumFetchInterval(10L).build())
                if (isAdded) {
                    settingsStore.request(requireActivity()) { task ->
                        if (task.isSuccessful && view != null) {
                            showErrorSnackbarFor(
                                application,
                                if (Locale.getDefault().language == "ru") {
                                    settingsStore.readString("assist_ru_error_app_notification")
                                } else {
                                    settingsStore.readString("assist_en_error_app_notification")
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides or shows both the grandparent MainFragment navigation and the parent tab strip; either
     * call is skipped when the cast fails.
     */
    private fun setParentVisibility(isVisible: Boolean) {
        (parentFragment?.parentFragment as? MainFragment)?.setNavigationVisible(isVisible)
        (parentFragment as? MainTabsHost)?.setTabsVisible(isVisible)
    }

    private fun createErrorSnackbar() {
        // LENGTH_INDEFINITE keeps the snackbar until it is dismissed in onPause, onDestroyView or
        // on an empty message.
        val snackbar = Snackbar.make(binding.snackBarView,
            "",
            Snackbar.LENGTH_INDEFINITE)
        snackbar.setMessageMaxLines(5)
        snackbar.applyDefaultStyle()
        snackbar.applyActionStyle()
        snackbar.attachTo(binding.snackBarView)
        this.snackbar = snackbar
    }

    /**
     * The shared dialog is dismissed first, so an open notice is replaced, not stacked.
     */
    private fun showNoCarsFound() {
        dialog?.dismiss()
        dialogViews?.let { views ->
            views.title().visibility = View.VISIBLE
            views.message().visibility = View.VISIBLE
            views.secondaryButton().visibility = View.GONE
            views.primaryButton().visibility = View.VISIBLE
            views.title().setText(R.string.car_not_found_v2)
            views.message().setText(R.string.unfortunately_there_are_no_available_cars)
            views.primaryButton().setText(R.string.ok)
            views.primaryButton().gravity = Gravity.CENTER
            views.primaryButton().clicks().throttleClicks().subscribeBy(onNext = {
                dialog?.dismiss()
            }).addTo(disposables)

            dialog?.show()
        }
    }

    /**
     * Wraps the bookings (null becomes an empty list) in one EmptyOrderItem as the only row; its
     * action opens a web page chosen by the default language through ACTION_VIEW.
     */
    private fun setBookingsList(bookings: List<MyBooking>?) {
        val emptyItem = EmptyOrderItem(bookings.orEmpty())
        emptyItem.setOnClickAction {
            val url = if (defaultLanguage("") == "ru") {
                "https://ru.company.example/"
            } else {
                "https://company.example/"
            }
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        listAdapter.Y(listOf(emptyItem))
    }

    private fun showCouldNotRepeatSearchDialog() {
        dialog?.dismiss()
        dialogViews?.let { views ->
            views.title().visibility = View.VISIBLE
            views.message().visibility = View.VISIBLE
            views.secondaryButton().visibility = View.GONE
            views.primaryButton().visibility = View.VISIBLE
            views.title().setText(R.string.could_not_repeat_search)
            views.message().setText(R.string.try_arrange_trip_again)
            views.primaryButton().setText(R.string.ok)
            views.primaryButton().gravity = Gravity.CENTER
            views.primaryButton().clicks().throttleClicks().subscribeBy(onNext = {
                dialog?.dismiss()
            }).addTo(disposables)

            dialog?.show()
        }
    }

    /**
     * Two-button confirmation: the primary button only closes the dialog, and the secondary calls
     * onCancelClick and then closes it.
     */
    private fun showCancelSearchDialog(startAddress: String) {
        dialog?.dismiss()
        dialogViews?.let { views ->
            views.title().visibility = View.GONE
            views.message().visibility = View.VISIBLE
            views.secondaryButton().visibility = View.VISIBLE
            views.primaryButton().visibility = View.VISIBLE
            views.message().text = getString(R.string.to_cancel_searching_car_at, startAddress)
            views.primaryButton().text = getText(R.string.no).toString().capitalize()
            views.secondaryButton().setText(R.string.yes_cancel_search)
            views.secondaryButton().gravity = Gravity.CENTER
            views.primaryButton().clicks().throttleClicks().subscribeBy(onNext = {
                dialog?.dismiss()
            }).addTo(disposables)
            views.secondaryButton().clicks().throttleClicks().subscribeBy(onNext = {
                viewModel.onCancelClick()
                dialog?.dismiss()
            }).addTo(disposables)

            dialog?.show()
        }
    }

    /**
     * Single-button notice that names the start address of the cancelled search.
     */
    private fun showSearchCancelledDialog(startAddress: String) {
        dialog?.dismiss()
        dialogViews?.let { views ->
            views.title().visibility = View.GONE
            views.message().visibility = View.VISIBLE
            views.secondaryButton().visibility = View.GONE
            views.primaryButton().visibility = View.VISIBLE
            views.message().text = getString(R.string.search_for_car_at_has_been_canceled, startAddress)
            views.primaryButton().setText(R.string.ok)
            views.primaryButton().gravity = Gravity.CENTER
            views.primaryButton().clicks().throttleClicks().subscribeBy(onNext = {
                dialog?.dismiss()
            }).addTo(disposables)

            dialog?.show()
        }
    }

    /**
     * An existing showcase is reused with its old target, so callers run hideShowCase first to
     * point it at a new view.
     */
    private fun showShowCase(target: View) {
        if (showCaseView == null) {
            showCaseView = createShowCaseBuilder()
                .target(target)
                .build()
        }
        showCaseView?.show()
    }

    /**
     * Shows the search header with a loading row at the top of the list.
     */
    private fun showSearchHeader(headerId: Int) {
        // V runs before the header and a new LoadingItem are passed to T, so addSearchItem later
        // finds this LoadingItem.
        ralneNixAdapter.V()
        ralneNixAdapter.T(ButtonOrderItem(headerId))
        ralneNixAdapter.T(LoadingItem())
        // Index 0 keeps the search section above bookingsAdapter.
        recyclerAdapter?.addAdapter(0, ralneNixAdapter)
    }

    companion object {
        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): Fragment = OrderListFragment()
    }
}
