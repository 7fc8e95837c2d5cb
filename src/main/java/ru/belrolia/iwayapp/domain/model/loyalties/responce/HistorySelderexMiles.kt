/*
 * Links a trip uuid to a Float points amount and a read-only Route list.
 */
package ru.belrolia.iwayapp.domain.model.loyalties.responce

import ru.belrolia.iwayapp.domain.model.trip.Route
import uh.c_2

data class HistorySelderexMiles(
    @c_2("trip_uuid")
    val tripUuid: String,
    val points: Float,
    val routes: List<Route>
)
