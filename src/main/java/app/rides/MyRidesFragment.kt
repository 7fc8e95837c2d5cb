/*
 * Shows the rides screen as one RecyclerView whose ConcatAdapter stacks five sections in a fixed
 * order: feedback trips, the current trip, an upcoming-trips header, the paged trips, and a
 * content section holding the loading placeholder, find-ride card, loyalty card and banners.
 * onViewCreated wires the list and pull-to-refresh, seeds the content section with a LoadingItem
 * and starts a reload. onViewModelReady registers LiveData observers, and each one rebuilds or
 * patches a single section. The paging load-state collector removes the placeholder and chooses
 * between the upcoming header and the find-ride card. Items inside contentAdapter are found by
 * type on every update, so their relative order depends on the insertion rules below.
 */
package app.rides

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.x0_2
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.DiffItem
import adapters.ItemAdapter
import app.banners.BannersModel
import app.loyalty.selderex.SelderexMilesItem as LoyaltiesItem
import app.photo.files.dpToPx
import app.photo.files.AppUtils
import app.photo.files.defaultLanguage
import app.platform.SettingsStore
import utils.openUrl
import app.platform.ReviewPrompter
import app.resources.ColorRes
import app.resources.LayoutIds
import app.resources.StringIds2 as StringIds
import app.trip.complete.HeaderItem
import app.trip.complete.LoadingItem
import app.ui.base.BaseViewModelFragment
import app.ui.items.BannersItem
import app.ui.items.CurrentTripItem
import app.ui.items.EmptyCurrentItem
import app.ui.items.FeedbackTripItem
import app.upcomingtrip.UpcomingTripAdapter
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import list.ItemEventObserver
import ru.belrolia.iwayapp.databinding.FragmentMyRidesBinding
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.transfer.RemoteSelderex
import ru.belrolia.iwayapp.domain.model.trip.CurrentTrip
import ru.belrolia.iwayapp.domain.model.trip.Trip
import viewbinding.BindingInflater
import viewbinding.FragmentViewBinder

/**
 * The base class receives the view model class and layout id, and the viewModel property used
 * throughout is inherited from it.
 */
class MyRidesFragment : BaseViewModelFragment<RidesViewModel>(
    RidesViewModel::class,
    LayoutIds.fragment_my_rides,
) {
    private val binding: FragmentMyRidesBinding by FragmentViewBinder.viewBinding(
        this, FragmentMyRidesBinding::class.java, BindingInflater.BIND
    )

    /**
     * Only the first settled paging load that has trips or a current trip scrolls the list to the
     * top; the collector clears this flag afterwards.
     */
    private var shouldScrollToTop: Boolean = true

    /**
     * The on-screen order is set in setupRecyclerView. historySection holds the feedback header
     * and carousel, nextRideSection holds the current trip, and upcomingSection only ever holds a
     * header.
     */
    private val historySection = ItemAdapter<DiffItem>()
    private val nextRideSection = ItemAdapter<DiffItem>()
    private val upcomingSection = ItemAdapter<DiffItem>()
    /**
     * Paged adapter fed from upcomingTripLiveData; its loadStateFlow drives the empty or non-empty
     * decision in onViewCreated.
     */
    private val pastSection = UpcomingTripAdapter(::onTripClicked)
    /**
     * Holds LoadingItem, EmptyCurrentItem, the loyalty item and BannersItem. Each add path inserts
     * its kind only when none is already present.
     */
    private val contentAdapter = ItemAdapter<DiffItem>()

    /**
     * Linear scan that returns the first item that is an instance of T, or null when there is
     * none.
     */
    private inline fun <reified T : DiffItem> ItemAdapter<DiffItem>.findFirstItem(): T? {
        for (index in 0 until itemCount) {
            val item = getItem(index) as? T
            if (item != null) return item
        }
        return null
    }

    /**
     * Same scan as findFirstItem but returns the position, with -1 meaning absent; callers turn
     * that into an insertion index.
     */
    private inline fun <reified T : DiffItem> ItemAdapter<DiffItem>.indexOfFirstItem(): Int {
        for (index in 0 until itemCount) {
            if (getItem(index) is T) return index
        }
        return -1
    }

    /**
     * Removes only the first match and does nothing when no item of type T exists, so callers
     * invoke it unconditionally.
     */
    private inline fun <reified T : DiffItem> ItemAdapter<DiffItem>.removeFirstItem() {
        for (index in 0 until itemCount) {
            if (getItem(index) is T) {
                removeItemAt(index)
                return
            }
        }
    }

    private fun onTripClicked(trip: Trip) {
        viewModel.openReview(trip, true, false)
    }

    /**
     * Each emission of upcomingTripLiveData is submitted to the paged adapter together with the
     * fragment's lifecycle.
     */
    private fun attachLifecycleObserver(it: PagingData<Trip>) {
        pastSection.submitData(lifecycle, it)
    }

    /**
     * Rebuilds historySection from scratch on every emission. An empty list leaves the section
     * empty; otherwise it holds a header plus one carousel item containing all the trips.
     */
    private fun showTripsList(items: List<Trip>) {
        with(historySection) {
            clearItems()
            if (items.isNotEmpty()) {
                addItem(
                    HeaderItem(
                        StringIds.how_was_your_ride,
                        dpToPx(16),
                        dpToPx(4),
                    )
                )
                addItem(
                    FeedbackTripItem(
                        feedbackTrips = items,
                        spacing = 0.dp,
                        onClick = ::onTripChosen,
                    )
                )
            }
        }
    }

    /**
     * While offline the choice is dropped and nothing is shown to the user.
     */
    private fun onTripChosen(trip: Trip) {
        if (isNetworkAvailable()) {
            viewModel.openTripDetails(trip)
        }
    }

    /**
     * Reuses an existing BannersItem by replacing its items. Otherwise it inserts one right after
     * the loyalty item, or right after the find-ride card, or at index 0. Example: content
     * [EmptyCurrentItem, LoyaltiesItem] gets banners at index 2, and content [EmptyCurrentItem]
     * gets them at 1.
     */
    private fun updateRideList(items: List<BannersModel>) {
        val bannersItem = contentAdapter.findFirstItem<BannersItem>()
        if (bannersItem != null) {
            bannersItem.setItems(items)
        } else {
            val loyaltiesIndex = contentAdapter.indexOfFirstItem<LoyaltiesItem>()
            if (loyaltiesIndex >= 0) {
                contentAdapter.insertItem(
                    (loyaltiesIndex + 1),
                    BannersItem(
                        items = items,
                        onLinkClicked = ::openActionLink
                    )
                )
            } else {
                val newBanners = BannersItem(
                    items = items,
                    onLinkClicked = ::openCardLink
                )

                // A missing find-ride card gives -1, which maps to 0, the top of contentAdapter.
                contentAdapter.insertItem(
                    contentAdapter.indexOfFirstItem<EmptyCurrentItem>()
                        .let { if (it >= 0) it + 1 else 0 },
                    newBanners,
                )
            }
        }
    }

    private fun openActionLink(link: BannersModel) {
        requireContext().openUrl(link.url)
    }

    private fun openCardLink(link: BannersModel) {
        requireContext().openUrl(link.url)
    }

    /**
     * Drops the loading placeholder first. A non-empty trip replaces the find-ride card with a
     * header and a CurrentTripItem in nextRideSection. Otherwise nextRideSection is emptied and
     * the find-ride card is left for addFindRideCard to handle.
     */
    private fun showCurrentTrip(current: CurrentTrip?) {
        with(contentAdapter) {
            removeFirstItem<LoadingItem>()

            if (current!!.trip.isNotEmpty()) {
                removeFirstItem<EmptyCurrentItem>()
                // Cleared before adding so repeated emissions do not stack duplicate headers.
                nextRideSection.clearItems()
                nextRideSection.addItem(HeaderItem(StringIds.label_your_next_ride, dpToPx(16), 0))
                nextRideSection.addItem(
                    CurrentTripItem(
                        current,
                        ::onTripDetailsOpened,
                        ::onTripPrimaryAction,
                        ::onTripSecondaryAction,
                        ::onTripToggled
                    )
                )
            } else {
                nextRideSection.clearItems()
            }
        }
    }

    private fun onTripDetailsOpened(trip: Trip) {
        viewModel.openDriverInfo(trip)
    }

    private fun onTripPrimaryAction(trip: Trip) {
        viewModel.postDriver(trip)
    }

    private fun onTripSecondaryAction(trip: Trip) {
        viewModel.openTripReceipt(trip)
    }

    private fun onTripToggled(trip: Trip, expanded: Boolean) {
        viewModel.openReview(trip, true, true)
    }

    /**
     * clearCache runs only for changes flagged fromUser, and it runs before the connectivity
     * check, so it is still called while offline. After that, an offline device gets a
     * non-cancelable no-connection dialog and an online one forwards the checked state to
     * openBookFind.
     */
    private fun applyNotificationToggle(checked: Boolean, fromUser: Boolean) {
        if (fromUser) {
            viewModel.clearCache(checked)
        }
        if (!isNetworkAvailable()) {
            AppUtils.noConnectionDialog(requireContext())
                .setCancelable(false)
                .show()
        } else {
            viewModel.openBookFind(checked)
        }
    }

    /**
     * The find-ride card hands its listener here so the view model can register it.
     */
    private fun bindRideListener(listener: EmptyCurrentItem.AddressListener) {
        viewModel.observeNameChanges(listener)
    }

    private fun createFindRideCard(): EmptyCurrentItem {
        return EmptyCurrentItem(
            clickListenerBlock = ::applyNotificationToggle,
            updateAddressesBlock = ::bindRideListener
        )
    }

    /**
     * Shows the find-ride card only when neither nextRideSection nor the paged section has items,
     * and never twice. It always goes at index 0 of contentAdapter, above loyalty and banners.
     */
    private fun addFindRideCard() {
        if (nextRideSection.itemCount > 0 || pastSection.itemCount > 0) {
            return
        }
        if (contentAdapter.findFirstItem<EmptyCurrentItem>() == null) {
            contentAdapter.insertItem(0, createFindRideCard())
        }
    }

    /**
     * Inserted just after the find-ride card when that card exists, otherwise at the top; a second
     * call does nothing. The rules are read by selderexRules at click time, not when the card is
     * created.
     */
    private fun addLoyaltiesBanner() {
        if (contentAdapter.findFirstItem<LoyaltiesItem>() != null) return
        contentAdapter.insertItem(
            (contentAdapter.indexOfFirstItem<EmptyCurrentItem>()).let { if (it < 0) 0 else it + 1 },
            LoyaltiesItem(
                cardLoyaltyNumber = "",
                miles = 0F,
                paddingTop = dpToPx(16),
                paddingBottom = dpToPx(0),
                paddingStart = dpToPx(16),
                paddingEnd = dpToPx(16),
                clickListener = { viewModel.openLoyaltiesScreen(selderexRules()) }
            )
        )
    }

    /** The loyalty rules from remote config, read as the main screen reads them. */
    private fun selderexRules(): RemoteSelderex {
        val remoteConfig = SettingsStore.getInstance()
        // Any language other than ru falls back to the en keys, so only two key variants are ever
        // read.
        val language = if (defaultLanguage("") == "ru") "ru" else "en"
        return RemoteSelderex(
            remoteConfig.readString("selderex_bonus_accrual_ordered_himself_$language"),
            remoteConfig.readString("selderex_bonus_accrual_ordered_me_$language"),
            getString(StringIds.rules_selderex_info, remoteConfig.readString("selderex_bonus_accrual_limit_trips_in_month"))
        )
    }

    /**
     * An empty list removes the banner card entirely rather than keeping an empty BannersItem.
     */
    private fun updateHistoryRides(items: List<BannersModel>) {
        if (items.isEmpty()) {
            contentAdapter.removeFirstItem<BannersItem>()
        } else {
            updateRideList(items = items)
        }
    }

    /**
     * Adapter order is the visual order: feedback carousel, current trip, upcoming header, paged
     * trips, then content items.
     */
    private fun setupRecyclerView() {
        binding.tripList.layoutManager = LinearLayoutManager(context)
        binding.tripList.adapter = ConcatAdapter(
            historySection,
            nextRideSection,
            upcomingSection,
            pastSection,
            contentAdapter
        )
    }

    fun setRefreshEnabled(isEnabled: Boolean) {
        binding.swipeRefresh.isEnabled = isEnabled
    }

    /**
     * All observers except the banners one use viewLifecycleOwner.
     */
    override fun onViewModelReady() {
        viewModel.ridesLiveData.observe(viewLifecycleOwner) {
            showTripsList(items = it as List<Trip>)
        }

        viewModel.currentTripLiveData.observe(viewLifecycleOwner) { current ->
            showCurrentTrip(current = current as CurrentTrip)
        }

        viewModel.upcomingTripLiveData.observe(viewLifecycleOwner) { upcoming ->
            attachLifecycleObserver(upcoming as PagingData<Trip>)
        }

        // Each driver event is passed straight back to the view model's callDriver.
        viewModel.driverLiveData.observe(viewLifecycleOwner, object : ItemEventObserver<Driver>() {
            override fun onEvent(data: Driver) {
                viewModel.callDriver(driver = data)
            }
        })

        // The only reaction to errorLiveData is stopping the refresh spinner in onReset.
        viewModel.errorLiveData.observe(viewLifecycleOwner, object : ItemEventObserver<Unit>() {
            override fun onReset() {
                binding.swipeRefresh.isRefreshing = false
            }
        })

        // Each reset of feedbackState starts the platform review flow with an empty completion
        // callback.
        viewModel.feedbackState.observe(viewLifecycleOwner, object : ItemEventObserver<Unit>() {
            override fun onReset() {
                ReviewPrompter.launchReviewFlow(
                    activity = requireActivity(),
                    onFinish = { }
                )
            }
        })

        // The Boolean is not used. The emission only re-checks whether the find-ride card should
        // appear, which requires no paged trips and no current trip.
        viewModel.accountNameLiveData.observe(viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
            override fun onEvent(data: Boolean) {
                if (pastSection.itemCount == 0 && viewModel.hasNoCurrentTrip()) {
                    addFindRideCard()
                }
            }
        })

        // Unlike the other observers, this one uses the fragment itself as lifecycle owner.
        x0_2.c(viewModel.bannersLiveData).observe(this) {
            updateHistoryRides(items = it as List<BannersModel>)
        }

        // true adds the loyalty card if absent and false removes it if present, so repeated values
        // have no further effect.
        viewModel.loyaltiesVisibilityLiveData.observe(viewLifecycleOwner, object : ItemEventObserver<Boolean>() {
            override fun onEvent(data: Boolean) {
                if (data) {
                    addLoyaltiesBanner()
                } else
                    contentAdapter.removeFirstItem<LoyaltiesItem>()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setStarted(false)
        setupRecyclerView()
        with(binding) {
            swipeRefresh.setOnRefreshListener {
                viewModel.resetAndReload(true)
            }
            context?.let {
                swipeRefresh.setColorSchemeColors(
                    ContextCompat.getColor(
                        it,
                        ColorRes.jade
                    )
                )
            }

            // When offline, reloadAll is called instead of resetAndReload(true), the call that
            // pull-to-refresh uses.
            if (!isNetworkAvailable()) {
                viewModel.reloadAll()
            } else {
                viewModel.resetAndReload(true)
            }
        }

        // Both sections are emptied and a placeholder is added, so the list shows loading until
        // the first non-loading paging state arrives.
        upcomingSection.clearItems()
        contentAdapter.clearItems()
        contentAdapter.addItem(LoadingItem())
        // Launched in the view lifecycle scope, so the collection is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Ignore load states that are still loading
            pastSection.loadStateFlow
                .filter { loadStates -> loadStates.source.refresh != LoadState.Loading }
                .collectLatest {
                    // Each settled state drops the placeholder and the upcoming header, then
                    // rebuilds. With paged trips the header is added and the find-ride card
                    // removed. With only a current trip the card is removed and no header is
                    // added. With neither, the card is added.
                    contentAdapter.removeFirstItem<LoadingItem>()

                    upcomingSection.clearItems()
                    if (pastSection.itemCount != 0 || !viewModel.hasNoCurrentTrip()) {
                        contentAdapter.removeFirstItem<EmptyCurrentItem>()

                        if (pastSection.itemCount != 0) {
                            upcomingSection.addItem(
                                HeaderItem(
                                    titleRes = StringIds.label_upcoming_trips,
                                    topPadding = dpToPx(16),
                                    bottomPadding = dpToPx(0),
                                )
                            )
                        }
                        // Cleared after the first settled state that has content, so later reloads
                        // keep the user's scroll position.
                        if (shouldScrollToTop) {
                            runCatching { binding.tripList.scrollToPosition(0) }
                        }
                        shouldScrollToTop = false
                    } else {
                        addFindRideCard()
                    }
                }
        }
    }

    /**
     * Reads the active network; no active network counts as offline.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    companion object {
        fun newInstance() = MyRidesFragment()
    }
}
