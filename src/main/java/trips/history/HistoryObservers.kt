package trips.history

import android.view.View
import app.loyalty.selderex.SelderexMilesItem
import app.trip.complete.ArchiveItem
import ru.belrolia.iwayapp.domain.model.trip.HistoryTripModel
import list.ItemEventObserver

/**
 * Shows the progress bar of the history screen while the first trip model loads, then the trip
 * statistic of the model above the filter; a tap on it goes to onSelderexClick.
 */
class TripsStateObserver(private val fragment: HistoryTripsFragment) : ItemEventObserver<Any>() {
    override fun onFlag(flag: Boolean) {
        fragment.binding.progressBar.root.visibility = if (flag) View.VISIBLE else View.GONE
    }

    override fun onPayload(payload: Any) {
        fragment.statisticAdapter.V()
        fragment.statisticAdapter.T(ArchiveItem((payload as HistoryTripModel).tripStatistic) { fragment.viewModel.onSelderexClick() })
    }
}

/**
 * Puts the miles widget (card number, miles) at the head of the history list; a tap on it goes to
 * onSelderexClick.
 */
class MilesCountObserver(private val fragment: HistoryTripsFragment) : ItemEventObserver<Pair<String, Float>>() {
    override fun onPayload(payload: Pair<String, Float>) {
        fragment.headerAdapter.V()
        fragment.headerAdapter.T(SelderexMilesItem(payload.first, payload.second) { fragment.viewModel.onSelderexClick() })
    }
}
