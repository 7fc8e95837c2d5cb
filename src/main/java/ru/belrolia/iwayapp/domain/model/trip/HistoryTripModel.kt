/*
 * Pairs a TripStatistic with a Pair whose element types are unchecked.
 */
package ru.belrolia.iwayapp.domain.model.trip

import ru.belrolia.iwayapp.domain.model.TripStatistic

data class HistoryTripModel(
        val tripStatistic: TripStatistic,
        val selderexCardAndMiles: Pair<*, *>,
)
