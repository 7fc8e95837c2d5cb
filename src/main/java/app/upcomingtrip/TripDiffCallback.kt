/*
 * Treats trips with equal ids as the same row, and only fully equal trips as unchanged.
 */
package app.upcomingtrip

import androidx.recyclerview.widget.DiffUtil

import ru.belrolia.iwayapp.domain.model.trip.Trip

class TripDiffCallback : DiffUtil.ItemCallback<Trip>() {
    override fun areItemsTheSame(oldItem: Trip, newItem: Trip): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Trip, newItem: Trip): Boolean = oldItem == newItem
}
