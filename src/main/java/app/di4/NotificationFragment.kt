/*
 * Shows a paged list of offer notifications with pull-to-refresh, an empty-list state and a
 * no-internet state. History from the view model is submitted to the paging adapter, and
 * onStateChanged switches between progress, swipe indicator, empty message and a one-time scroll
 * to the top, restarting a two-second timer while online. When that timer finishes it reports the
 * visible notifications as opened, asks the view model to mark offers read once every page-0 item
 * is flagged, and restarts itself. A connectivity receiver registered in onViewCreated and
 * released in onDestroyView toggles the offline screen and the timer.
 */
package app.di4

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.notification.offers.OffersNotificationAdapter
import app.photo.files.getColor
import app.photo.files.isRussianLocale
import app.resources.ColorRes as ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds2 as StringIds
import app.ui.base.BaseViewModelFragment
import list.ItemEventObserver
import list.LoadingStateAdapter as LoadingFooterAdapter
import app.common.KeyboardHelper
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.belrolia.iwayapp.databinding.FragmentNotificationBinding
import ru.belrolia.iwayapp.domain.model.notification.offers.OffersNotification
import ru.belrolia.iwayapp.services.DeviceStateReceiver
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.payment.NoUnderlineSpan
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import app.span.SpanWrapper as d_2
import app.span.SpannableBuilder as f_2
import app.span.Spans as g_2
import timber.log.Timber

class NotificationFragment :
    BaseViewModelFragment<NotificationsViewModel>(
        NotificationsViewModel::class,
        LayoutIds.fragment_notification
    ) {
    private var deviceStateReceiver = DeviceStateReceiver()
    private val adapter = OffersNotificationAdapter()
    /**
     * Set on refresh or when a notice is opened; consumed once by the next load-state change that
     * finds rows on screen.
     */
    private var shouldScrollToTop = true
    private val binding by viewBinding(
        FragmentNotificationBinding::class.java, CreateMethod.BIND
    )
    /**
     * While false, load-state changes neither touch the views nor restart the timer, so the
     * no-internet screen stays in place.
     */
    private var internetAvailable = true
    /**
     * Assigned in onViewCreated before the receiver is registered; other users check
     * isInitialized, except onConnectivityChanged, which relies on that order.
     */
    private lateinit var timer: CountDownTimer
    private val disposableBag = CompositeDisposable()

    private fun setupRecycler() {
        val binding = binding
        binding.notificationList.layoutManager = LinearLayoutManager(context)
        binding.notificationList.adapter =
            ConcatAdapter(
                adapter.b0(LoadingFooterAdapter())
            )
    }

    private fun onNotificationsChanged(history: PagingData<OffersNotification>) {
        adapter.submitData(lifecycle, history)
    }

    /**
     * Only the refresh state is used. With no rows on screen it shows the spinner while loading
     * and, once loading ends with an empty snapshot, the empty-list picture and text; with rows on
     * screen it uses the swipe indicator and performs any pending scroll to the top.
     */
    private fun onStateChanged(state: CombinedLoadStates) {
        val loadState = state.refresh
        if (view != null && internetAvailable) {
            if (binding.notificationList.childCount == 0) {
                binding.swipeRefresh.isRefreshing = false
                binding.progress.visibility =
                    if ((loadState == LoadState.Loading)) View.VISIBLE else View.GONE
                // Error counts as not loading here, so a failed first load with no items shows the
                // same empty-list message.
                if (loadState != LoadState.Loading && adapter.snapshot().items
                        .isEmpty()
                ) {
                    binding.imageNotification.visibility =
                        View.VISIBLE
                    binding.textNotification.visibility =
                        View.VISIBLE
                    binding.imageNotification.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            DrawableIds.empty_list_notificatiom
                        )
                    )
                    binding.textNotification.text =
                        getString(StringIds.notification_empty_list)
                } else {
                    binding.imageNotification.visibility =
                        View.GONE
                    binding.textNotification.visibility =
                        View.GONE
                }
            } else {
                binding.swipeRefresh.isRefreshing =
                    (loadState == LoadState.Loading)
                binding.progress.visibility = View.GONE
                // Consumed once, so later page loads while the user scrolls do not jump back to
                // the top.
                if (shouldScrollToTop) {
                    binding.notificationList
                        .scrollToPosition(0)
                    shouldScrollToTop = false
                }
            }
        }
        // Every load-state change restarts the countdown while the device is online.
        if (::timer.isInitialized && internetAvailable) {
            timer.start()
        }
    }

    private fun onRefresh() {
        viewModel.fetchHistory()
        // The flag makes the list return to the top once refreshed rows are on screen.
        shouldScrollToTop = true
    }

    private fun openWirelessSettings(context: Context) {
        val intent = Intent()
        intent.setAction("android.settings.WIRELESS_SETTINGS")
        // NEW_TASK lets the settings screen be started from any Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun registerConnectivityReceiver() {
        requireContext().registerReceiver(
            deviceStateReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        // States are produced on the io scheduler and delivered on the main thread, since the
        // handler changes views.
        val observable = deviceStateReceiver.observeConnectionState(requireContext())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        observable
            .subscribeBy(onError = ::logError, onNext = ::onConnectivityChanged)
            .addTo(disposableBag)
    }

    private fun logError(err: Throwable) {
        Timber.d(err)
    }

    private fun onConnectivityChanged(state: DeviceStateReceiver.ConnectionState?) {
        if (state != null) {
            when (state) {
                // Marks offline, replaces the list with the no-internet screen and stops the timer
                // so no open reports go out while offline.
                DeviceStateReceiver.ConnectionState.INTERNET_DISABLE -> {
                    internetAvailable = false
                    showNoInternet()
                    timer.cancel()
                    return
                }

                DeviceStateReceiver.ConnectionState.DEFAULT -> {
                    // Only a return from offline rebuilds the screen and refetches history;
                    // repeated DEFAULT states while online do nothing.
                    if (!internetAvailable) {
                        internetAvailable = true
                        binding.notificationList.visibility = View.VISIBLE
                        binding.imageNotification.visibility = View.GONE
                        binding.textNotification.visibility = View.GONE
                        viewModel.fetchHistory()
                    }
                    return
                }
            }
        }
    }

    private fun openMainActivity() {
        val activity: FragmentActivity = requireActivity()
        // The error dialog is shown only when the host is MainActivity and not finishing;
        // otherwise the event is ignored.
        if (!activity.isFinishing && activity is MainActivity) {
            (activity as MainActivity).showErrorDialog()
        }
    }

    private fun showNoInternet() {
        KeyboardHelper.hide(getActivity())
        binding.notificationList.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.imageNotification.visibility =
            View.VISIBLE
        binding.textNotification.visibility = View.VISIBLE
        binding.imageNotification
            .setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    DrawableIds.not_internet_notification
                )
            )
        // The message is built from three string resources, the middle one passed with a span
        // created from the b3jade colour.
        val spB = f_2()
            .append(getString(StringIds.notification_no_internet_connection_text_1))
            .append(" ")
        val chatString: String = getString(StringIds.notification_no_internet_connection_text_2)
        val text: Array<d_2> = arrayOf<d_2>(
            g_2.foreground(
                getColor(requireContext(), ColorIds.b3jade)
            )
        )
        val spannable = spB.appendSpans(chatString, *text)
            .append(if ("".isRussianLocale()) "" else " ")
            .append(getString(StringIds.notification_no_internet_connection_text_3))
        spannable.setSpan(NoUnderlineSpan(), 0, spannable.length, 0)
        binding.textNotification.text = spannable
        // The whole message acts as a link into the wireless settings.
        binding.textNotification
            .setOnClickListener { view: View? -> openWirelessSettings(requireContext()) }
    }

    /**
     * History feeds the adapter, offersSeen resets show the error dialog, unreadRides flags start
     * or cancel the open-report timer, and noticeOpen resets queue a scroll to the top.
     */
    override fun onViewModelReady() {
        viewModel.history.observe(viewLifecycleOwner
        ) { history: PagingData<OffersNotification> -> onNotificationsChanged(history) }
        viewModel.offersSeen.observe(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onReset() {
                openMainActivity()
            }
        })
        viewModel.unreadRides.observe(viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
            override fun onFlag(flag: Boolean) {
                super.onFlag(flag)
                // True restarts the two-second countdown, false stops it; if the timer is not
                // assigned yet the flag is ignored.
                if (this@NotificationFragment::timer.isInitialized) if (flag) timer.start() else timer.cancel()
            }
        })
        adapter.T { state: CombinedLoadStates -> onStateChanged(state) }
        viewModel.noticeOpen.observe(viewLifecycleOwner, object : ItemEventObserver<Any?>() {
            override fun onReset() {
                shouldScrollToTop = true
            }
        })
    }

    override fun onDestroyView() {
        // The timer is cancelled first so no pending onFinish runs after the view is gone; then
        // the subscription is cleared and the receiver unregistered before the base teardown.
        if (::timer.isInitialized) {
            timer.cancel()
        }
        disposableBag.clear()
        requireContext().unregisterReceiver(deviceStateReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // History is refetched on every resume, not only on first display.
        viewModel.fetchHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every two seconds reports the notifications on screen as opened, then restarts itself.
        timer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                try {
                    // If the screen is not at least started the batch is skipped and the timer is
                    // not restarted here; only a later load-state change or unread flag starts it
                    // again.
                    if (viewLifecycleOwner.lifecycle.currentState
                            .isAtLeast(Lifecycle.State.STARTED) && view != null &&
                        binding.notificationList != null
                    ) {
                        viewModel.sendBatchStatusUpdate()
                        val layoutManager: LinearLayoutManager =
                            binding.notificationList.layoutManager as LinearLayoutManager
                        val first: Int = layoutManager.findFirstVisibleItemPosition()
                        val last: Int = layoutManager.findLastVisibleItemPosition()
                        var isAllViewed = true
                        // Each non-null item whose index lies between the first and last visible
                        // positions is reported as opened and flagged, and any page-0 item still
                        // unflagged clears isAllViewed. Example: visible 0..3 with six page-0
                        // items leaves 4 and 5 unflagged, so markOffersRead is skipped until they
                        // too are flagged.
                        adapter.snapshot().forEachIndexed { i, offersNotification ->
                            if (offersNotification != null && first <= i && i <= last) {
                                viewModel.onOfferOpened(offersNotification)
                                offersNotification.isUnreadOffers = true
                            }
                            if (offersNotification != null && !offersNotification.isUnreadOffers &&
                                offersNotification.page == 0
                            ) {
                                isAllViewed = false
                            }
                        }
                        if (isAllViewed) {
                            viewModel.markOffersRead()
                        }
                        // The whole list is redrawn after the flags change, then the countdown
                        // restarts for the next pass.
                        adapter.notifyDataSetChanged()
                        if (this@NotificationFragment::timer.isInitialized) {
                            timer.start()
                        }
                    }
                } catch (ex: Exception) {
                    // The restart above is skipped on an exception, so the loop stops until
                    // something else starts the timer.
                    logError(ex)
                }
            }
        }
        // Registered after the timer is assigned, because the INTERNET_DISABLE branch cancels the
        // timer without an isInitialized check.
        registerConnectivityReceiver()
        setupRecycler()
        val binding = binding
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        val context = context
        context?.let {
            binding.swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(
                    it,
                    ColorIds.jade
                )
            )
        }
    }

    companion object{
         fun create(): Fragment {
            return NotificationFragment()
        }
    }
}
