/*
 * Lists trips as rows of CompleteTripViewHolder and diffs them with TripDiffCallback. On bind, the
 * holder draws the trip, and the adapter sends a row tap to onItemClick and a tap on the holder's
 * rate button to onReviewClick.
 */
package sollato

import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseListAdapter
import app.upcomingtrip.TripDiffCallback
import ru.belrolia.iwayapp.databinding.ItemCompleteTripBinding
import ru.belrolia.iwayapp.domain.model.trip.Trip

class CompleteTripAdapter(
    private val onItemClick: (Trip) -> Unit,
    private val onReviewClick: (Trip) -> Unit
) : BaseListAdapter<Trip, CompleteTripViewHolder>(TripDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): CompleteTripViewHolder {
        return CompleteTripViewHolder(
            ItemCompleteTripBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: CompleteTripViewHolder, i: Int) {
        holder.apply {
            // A null item skips drawing and listener setup, so the row keeps whatever it showed
            // before.
            val trip = getItem(i) ?: return
            bind(trip)
            // Listeners are set again on every bind, so a recycled row reports the trip it now
            // shows.
            itemView.setOnClickListener {
                onItemClick(trip)
            }
            setOnClickAssessment {
                onReviewClick(trip)
            }
        }
    }
}
