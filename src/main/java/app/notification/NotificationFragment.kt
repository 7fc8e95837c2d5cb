/*
 * Shows the list of ride notifications with pull-to-refresh, a loading footer, and placeholders
 * for an empty list and for lost connectivity. Each value from the view model's notifications is
 * passed to the adapter, and onUiState is handed to the adapter through T to receive k_2 states.
 * It switches the spinner, progress bar and placeholders, adds items without status 3 to the view
 * model's notificationList, and starts a two-second timer. When the timer finishes, the view model
 * sends push records and every adapter item is given status 3. A connectivity receiver hides the
 * list while offline and reloads it when the connection returns, and onDestroyView tears down both
 * the receiver and the timer.
 */
package app.notification

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.g_2
import app.common.KeyboardHelper
import app.notification.adapter.NotificationsAdapter
import app.photo.files.getColorCompat
import app.photo.files.isRussianLocale
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds2
import app.span.SpannableBuilder
import app.span.Spans
import app.ui.base.BaseViewModelFragment
import fn.e
import fn.e_2
import io.reactivex.disposables.CompositeDisposable
import list.ItemEventObserver
import list.LoadingStateAdapter as LoadingFooterAdapter
import no.a
import no.l
import o7.k_2
import o7.x_2
import ru.belrolia.iwayapp.databinding.FragmentNotificationBinding
import ru.belrolia.iwayapp.domain.model.notification.rides.RidesNotification
import ru.belrolia.iwayapp.services.DeviceStateReceiver
import ru.belrolia.iwayapp.services.DeviceStateReceiver.ConnectionState
import ru.belrolia.iwayapp.ui.modules.booktransfer.find.payment.NoUnderlineSpan
import ru.belrolia.iwayapp.ui.modules.main.MainActivity
import timber.log.Timber
import y3.b_2

/**
 * Фрагмент отображения списка уведомлений
 *
 */
class NotificationFragment :
    BaseViewModelFragment<NotificationViewModel>(
        NotificationViewModel::class,
        LayoutIds.fragment_notification
    ) {

    private val binding by e(FragmentNotificationBinding::class.java, e_2.BIND)

    /**
     * Registered in registerConnectivityReceiver and unregistered in onDestroyView, so each view
     * registers it once.
     */
    private var connectivityReceiver: DeviceStateReceiver = DeviceStateReceiver()
    /**
     * Holds the subscription to connection states for the current view, and is disposed and
     * cleared in onDestroyView.
     */
    private var connectivityDisposables: CompositeDisposable? = null
    /**
     * False while the offline placeholder is shown. onUiState leaves the views untouched while it
     * is false, and the next DEFAULT state restores the list.
     */
    private var isContentVisible = true
    /**
     * Set by swipe refresh and by the open event, then consumed by onUiState the first time the
     * list has children.
     */
    private var needsScrollToTop = true
    /**
     * Records whether the last onUiState saw an x_2.a_2 source state, and the scroll listener
     * checks it before calling retry().
     */
    private var isLoadingMore = false

    /**
     * Tapping a notification passes it to the view model's openScreen.
     */
    private val notificationsStore: NotificationsAdapter<RidesNotification> = NotificationsAdapter {
        viewModel.openScreen(it)
    }

    /**
     * Assigned in onViewCreated before the connectivity subscription starts, so the
     * INTERNET_DISABLE branch can cancel it without checking that it is initialized.
     */
    private lateinit var timer: CountDownTimer

    override fun onViewModelReady() {
        viewModel.notifications.observe(viewLifecycleOwner) {
            notificationsStore.a0(lifecycle, it!!)
        }
        viewModel.unread.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onReset() {
                // A reset event shows MainActivity's error dialog through finishMainActivity.
                finishMainActivity()
            }
        })
        viewModel.is5xx.observe(
            viewLifecycleOwner,
            object : ItemEventObserver<Boolean>() {
                override fun onPayload(hasError: Boolean) {
                    super.onPayload(hasError)
                    // True starts the two-second countdown and false stops it. The check covers
                    // events that arrive before onViewCreated has assigned the timer.
                    if (::timer.isInitialized) {
                        if (hasError) {
                            timer.start()
                        } else {
                            timer.cancel()
                        }
                    }
                }
            }
        )
        notificationsStore.T(::onUiState)
        viewModel.open.observe(viewLifecycleOwner, object : ItemEventObserver<Any>() {
            override fun onReset() {
                // The next onUiState that finds rows on screen scrolls to position 0.
                needsScrollToTop = true
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (::timer.isInitialized) {
            // Cancelling stops onFinish from reaching the view model and adapter after the view is
            // gone.
            timer.cancel()
        }
        connectivityDisposables?.dispose()
        connectivityDisposables = null
        // This pairs with registerReceiver in onViewCreated, and Android throws
        // IllegalArgumentException if it unregisters a receiver that is not registered.
        requireContext().unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Notifications reload on every resume, including the first, as well as on swipe refresh
        // and on reconnecting.
        viewModel.loadNotifications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance can outlive its view, so this flag is reset for each new view.
        isLoadingMore = false
        // Fires onFinish once, two seconds after start(), and ignores the one-second ticks.
        // start() is called from onUiState and when is5xx delivers true.
        timer = object : CountDownTimer(2000, 1000) {
            override fun onFinish() {
                viewModel.sendPushRecords()
                // Every item in the adapter's current snapshot is set to status 3, the value
                // onUiState filters out. The whole list is then redrawn.
                notificationsStore.Z().toList().map {
                    it?.apply {
                        status = 3
                    }
                }
                notificationsStore.notifyDataSetChanged()
            }

            override fun onTick(millisUntilFinished: Long) {
                // ignore
            }
        }
        registerConnectivityReceiver()
        setupRecyclerView()
        binding.run {
            swipeRefresh.setOnRefreshListener {
                viewModel.loadNotifications()
                notificationsStore.refresh()
                needsScrollToTop = true
            }
            context?.run {
                // Colors the swipe spinner jade, and does this only when the fragment has a
                // context.
                swipeRefresh.setColorSchemeColors(b_2.c(this, ColorRes.jade))
            }
        }
    }

    private fun setupRecyclerView() {
        binding.run {
            val layoutManager = LinearLayoutManager(context)
            notificationList.layoutManager = layoutManager
            notificationList.adapter = g_2(
                notificationsStore.b0(
                    LoadingFooterAdapter()
                )
            )
            notificationList.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // isLoadingMore is cleared before retry(), so each state update that sets it
                        // allows at most one retry() call from scrolling.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                            newState == RecyclerView.SCROLL_STATE_DRAGGING
                        ) {
                            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                            // With 20 items the last index is 19, so a last visible position of 19
                            // calls retry() when isLoadingMore is set.
                            if (lastVisiblePosition >= layoutManager.getItemCount() - 1 &&
                                isLoadingMore
                            ) {
                                isLoadingMore = false
                                notificationsStore.retry()
                            }
                        }
                    }
                }
            )
        }
    }

    companion object {

        /**
         * Создание нового экземпляра фрагмента [NotificationFragment]
         */
        fun newInstance(): Fragment {
            return NotificationFragment()
        }
    }

    private fun onUiState(state: k_2) {
        val loadState = state.refresh
        if (view != null && isContentVisible) {
            // With no rows drawn, the full-screen progress bar and the empty placeholder are used
            // instead of the swipe spinner.
            if (binding.notificationList.childCount == 0) {
                binding.swipeRefresh.isRefreshing = false
                binding.progress.visibility =
                    if (loadState == x_2.b_2.b) View.VISIBLE else View.GONE
                // The empty placeholder appears only when the state is not x_2.b_2.b and the
                // adapter holds no items.
                if (loadState == x_2.b_2.b || notificationsStore.Z().items.isNotEmpty()) {
                    binding.imageNotification.visibility = View.GONE
                    binding.textNotification.visibility = View.GONE
                } else {
                    binding.imageNotification.visibility = View.VISIBLE
                    binding.textNotification.visibility = View.VISIBLE
                    binding.imageNotification.setImageDrawable(
                        b_2.e(requireContext(), DrawableIds.empty_list_notificatiom)
                    )
                    binding.textNotification.text = getString(
                        StringIds2.notification_empty_list
                    )
                }
            } else {
                // Once rows are on screen, the swipe spinner takes the place of the progress bar
                // while the state is x_2.b_2.b.
                binding.swipeRefresh.isRefreshing = loadState == x_2.b_2.b
                binding.progress.visibility = View.GONE

                if (needsScrollToTop) {
                    binding.notificationList.scrollToPosition(0)
                    needsScrollToTop = false
                }
            }
        }

        // This takes the first of the three source states that is an x_2.a_2. isLoadingMore is
        // true if any of them is.
        val refreshState = state.source.append as? x_2.a_2
            ?: state.source.prepend as? x_2.a_2
            ?: state.source.refresh as? x_2.a_2

        isLoadingMore = refreshState != null
        viewModel.notificationList.run {
            // On each state update, items whose status is not 3 are added to the view model's
            // notificationList.
            addAll(notificationsStore.Z().items.filter { it.status != 3 })
        }
        if (::timer.isInitialized) {
            // Each state update calls start(), which begins the two-second countdown that ends in
            // onFinish, even while the offline placeholder is shown.
            timer.start()
        }
    }

    private fun registerConnectivityReceiver() {
        // Listens for the system connectivity-change broadcast, and the same receiver is
        // unregistered in onDestroyView.
        requireContext().registerReceiver(
            connectivityReceiver,
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        )
        // States are produced on oo.a_2.c() and handled on qn.a_2.a(), and errors are only logged
        // through Timber.
        connectivityReceiver.observeConnectionState(requireContext())
            .subscribeOn(oo.a_2.c())
            .observeOn(qn.a_2.a())
            .l(
                onError = { Timber.d(it) },
                onNext = { state ->
                    when (state) {
                        ConnectionState.DEFAULT -> {
                            // Only a return from the offline state restores the list and reloads
                            // it; repeated DEFAULT states do nothing.
                            if (!isContentVisible) {
                                isContentVisible = true
                                binding.notificationList.visibility = View.VISIBLE
                                binding.imageNotification.visibility = View.GONE
                                binding.textNotification.visibility = View.GONE
                                viewModel.loadNotifications()
                            }
                        }
                        // Hides the list, shows the offline placeholder and stops any running
                        // countdown.
                        ConnectionState.INTERNET_DISABLE -> {
                            isContentVisible = false
                            showNoInternet()
                            timer.cancel()
                        }
                    }
                }
            ).a(CompositeDisposable().also { connectivityDisposables = it })
    }

    private fun finishMainActivity() {
        // The dialog is shown only when the activity is not finishing and is a MainActivity;
        // otherwise nothing happens.
        if (!requireActivity().isFinishing && requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).showErrorDialog()
        }
    }

    /**
     * Показать экран с отсутвием сети
     */
    private fun showNoInternet() {
        KeyboardHelper.hideKeyboard(activity)
        binding.notificationList.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.imageNotification.visibility = View.VISIBLE
        binding.textNotification.visibility = View.VISIBLE
        binding.imageNotification.setImageDrawable(
            b_2.e(requireContext(), DrawableIds.not_internet_notification)
        )
        // A space always follows the first part, and only the second part is colored. Outside the
        // Russian locale, a second space goes before the third part.
        val message = SpannableBuilder()
            .append(getString(StringIds2.notification_no_internet_connection_text_1))
            .append(" ")
            .appendSpans(
                getString(StringIds2.notification_no_internet_connection_text_2),
                Spans.foreground(requireContext().getColorCompat(ColorRes.b3jade))
            )
            .append(
                if (String().isRussianLocale()) {
                    ""
                } else {
                    " "
                }
            )
            .append(getString(StringIds2.notification_no_internet_connection_text_3))

        // NoUnderlineSpan covers the whole message, from 0 to its length.
        message.setSpan(NoUnderlineSpan(), 0, message.length, 0)
        binding.textNotification.text = message
        // Tapping the message opens the system wireless settings.
        binding.textNotification.setOnClickListener { openWirelessSettings(requireContext()) }
    }

    private fun openWirelessSettings(context: Context) {
        val intent = Intent()
        intent.action = Settings.ACTION_WIRELESS_SETTINGS
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from any Context, not only from an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
