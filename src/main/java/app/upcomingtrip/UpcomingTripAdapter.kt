/*
 * Lists upcoming trips: each row is a TripViewHolder over an unattached inflated binding, and its
 * clicks go through debounceClicks before calling the trip callback. TripDiffCallback is given to
 * the base class.
 */
package app.upcomingtrip

import android.view.LayoutInflater
import android.view.ViewGroup

import app.photo.files.debounceClicks

import list.BaseViewHolder

import no.l

import o7.o0_2

import ru.belrolia.iwayapp.databinding.ItemUpcomingTripBinding
import ru.belrolia.iwayapp.domain.model.trip.Trip

class UpcomingTripAdapter(
    clickItemBlock: (Trip) -> (Unit)
) : o0_2<Trip, BaseViewHolder<Trip>>(TripDiffCallback()) {

    private val onItemClick = clickItemBlock

    override fun onBindViewHolder(holder: BaseViewHolder<Trip>, position: Int) {
        val trip = U(position)
        trip?.let {
            holder.bind(trip)

            // Wired again on every bind, so a recycled row calls back with the trip it shows now.
            holder.itemView.debounceClicks().l {
                onItemClick(trip)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Trip> {
        val binding = ItemUpcomingTripBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripViewHolder(binding)
    }
}
