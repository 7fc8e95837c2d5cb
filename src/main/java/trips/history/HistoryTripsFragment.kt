/*
 * Shows the trip history as one scrolling list stacked from header, statistics, filter chips,
 * paged trips and a footer, all fed by the view model. Trip pages, pager load states and a Boolean
 * flag from the view model drive what the list and footer show. Bonus rule texts are requested
 * from a remote settings store, handed back to the view model, and, depending on the request's
 * source, followed by a visibility refresh or a click action.
 */
package trips.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.photo.files.defaultLanguage
import app.photo.files.isRussianLocale
import app.platform.RemoteConfigResult
import app.platform.RemoteConfigSettings
import app.platform.SettingsStore
import app.resources.LayoutIds
import app.resources.StringIds2
import app.ui.base.BaseViewModelFragment
import sollato.CompleteTripAdapter
import fn.e_2
import fn.o_2
import list.ItemEventObserver
import list.LoadingStateAdapter
import o7.k_2
import o7.n0_2
import ru.belrolia.iwayapp.databinding.FragmentHistoryTripsBinding
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ui.history.EmptyHistoryAdapter
import ui.history.TripFilterAdapter
import xm.d_2

class HistoryTripsFragment : BaseViewModelFragment<TripHistoryViewModel>(
    viewModelClass = TripHistoryViewModel::class,
    layoutResId = LayoutIds.fragment_history_trips,
) {

    companion object {
        fun newInstance() = HistoryTripsFragment()
    }

    internal val binding by o_2.e(this, FragmentHistoryTripsBinding::class.java, e_2.BIND)

    internal val headerAdapter = d_2()
    internal val statisticAdapter = d_2()
    private val filterAdapter = d_2()
    private val footerAdapter = d_2()
    private val tripsPager = CompleteTripAdapter(
        onItemClick = { trip -> onTripClicked(trip) },
        onReviewClick = { trip -> onTripInfoClicked(trip) }
    )

    /**
     * Starts true so the first non-empty load scrolls to the top; it is cleared only after that
     * scroll succeeds, so a scroll that throws is retried on the next load state.
     */
    private var shouldScrollToTop = true

    override fun onViewModelReady() {

        viewModel.tripsState.observe(
            viewLifecycleOwner,
            TripsStateObserver(this)
        )

        viewModel.tripPage.observe(
            viewLifecycleOwner
        ) { data -> handleTripsResult(data) }

        viewModel.milesCount.observe(
            viewLifecycleOwner,
            MilesCountObserver(this)
        )

        viewModel.selderexVisible.observe(
            viewLifecycleOwner,
            object : ItemEventObserver<Boolean>() {
                // When the locale check passes, true requests rules with source loyalties and
                // false with geography_statistic; otherwise only false requests rules and true
                // does nothing.
                override fun onFlag(flag: Boolean) {
                    if ("".isRussianLocale()) {
                        showRulesDialog(if (flag) "loyalties" else "geography_statistic")
                    } else if (!flag) {
                        showRulesDialog("geography_statistic")
                    }
                }
            }
        )

        tripsPager.T { state -> handleLoadState(state) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        // Uses the default empty source, so the result stores the rules texts but matches neither
        // follow-up branch in onRulesTaskResult.
        showRulesDialog()
    }

    private fun setupRecyclerView() {
        binding.tripList.layoutManager = LinearLayoutManager(context)

        // The filter chips set the view model's state, which reloads the trips of that filter.
        filterAdapter.T(TripFilterAdapter(viewModel.state) { viewModel.state = it })
        // Adapters render in this order, so the footer and its empty-history view sit below the
        // trips and their loading indicator.
        binding.tripList.adapter = ConcatAdapter(
            headerAdapter,
            statisticAdapter,
            filterAdapter,
            tripsPager.b0(LoadingStateAdapter()),
            footerAdapter
        )
    }

    /**
     * Runs on each page emission; after submitting the page the footer is rebuilt, and it gets the
     * empty-history view when tripsPager.o() returns 0 at that moment.
     */
    private fun handleTripsResult(data: n0_2) {
        tripsPager.a0(lifecycle, data)
        footerAdapter.V()

        if (tripsPager.o() == 0) {
            footerAdapter.T(EmptyHistoryAdapter(viewModel.state))
        }
    }

    private fun handleLoadState(combinedLoadStates: k_2) {
        footerAdapter.V()

        // Example: a filter with no trips leaves items empty, so the empty view shows and the list
        // jumps to the top on every load state while shouldScrollToTop keeps its value.
        if (tripsPager.Z().items.isEmpty()) {
            footerAdapter.T(EmptyHistoryAdapter(viewModel.state))
            // Scrolling failures are ignored here
            runCatching { binding.tripList.scrollToPosition(0) }
        } else {
            if (shouldScrollToTop) {
                try {
                    binding.tripList.scrollToPosition(0)
                    shouldScrollToTop = false
                } catch (e: Exception) {
                    e.toString()
                }
            }
        }
    }

    private fun onTripClicked(trip: Trip) {
        viewModel.openTripDetails(trip)
    }

    /**
     * Row tap and review tap both open details for the same trip.
     */
    private fun onTripInfoClicked(trip: Trip) {
        viewModel.openTripDetails(trip)
    }

    private fun showRulesDialog(source: String = "") {
        val mFirebaseRemoteConfig = SettingsStore.getInstance()
        // The settings, with a minimum fetch interval of 1, are reapplied on every call before the
        // request.
        mFirebaseRemoteConfig.applyConfig(
            RemoteConfigSettings.Builder()
                .setMinimumFetchInterval(1)
                .build()
        )
        val activity = activity
        // When the fragment has no activity, no request is made and no rules are stored.
        activity?.let {
            mFirebaseRemoteConfig.request(it) { task ->
                onRulesTaskResult(mFirebaseRemoteConfig, it, source, task)
            }
        }
    }

    private fun onRulesTaskResult(mFirebaseRemoteConfig: SettingsStore, activity: FragmentActivity, source: String, task: RemoteConfigResult) {
        // A failed request leaves the stored rules unchanged and skips both follow-up actions.
        if (task.isSuccessful) {
            // Both rule keys take the _ru suffix when defaultLanguage returns ru and _en
            // otherwise.
            val conditionHimself =
                if (defaultLanguage("") == "ru") "selderex_bonus_accrual_ordered_himself_ru" else "selderex_bonus_accrual_ordered_himself_en"
            val rulesHimself = mFirebaseRemoteConfig.readString(conditionHimself)
            val conditionOthers =
                if (defaultLanguage("") == "ru") "selderex_bonus_accrual_ordered_me_ru" else "selderex_bonus_accrual_ordered_me_en"
            val rulesOthers = mFirebaseRemoteConfig.readString(conditionOthers)
            val monthLimit = mFirebaseRemoteConfig.readString("selderex_bonus_accrual_limit_trips_in_month")
            // The monthly trip limit read from the settings is inserted into the
            // rules_selderex_info template.
            val rulesInfo = activity.getString(
                StringIds2.rules_selderex_info,
                monthLimit
            )
            viewModel.setSelderexRules(rulesHimself, rulesOthers, rulesInfo)

            // Rules are passed to the view model before this branch, so either follow-up call
            // comes after the new texts were set.
            when (source) {
                "loyalties" ->
                    viewModel.refreshSelderexVisibility()
                "geography_statistic" ->
                    viewModel.onSelderexClick()
            }
        }
    }
}
