/*
 * Bundles the current trip, the upcoming and completed trip lists, and trip statistics.
 */
package ru.belrolia.iwayapp.domain.model.trip

import ru.belrolia.iwayapp.domain.model.TripStatistic

data class TripModel(
    val currentTrip: Trip,
    val upComingTrip: List<Trip>,
    val completeTrip: List<Trip>,
    val tripStatistic: TripStatistic
)
