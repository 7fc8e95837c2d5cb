/*
 * Holds two untyped RxJava Flowable streams, one for the current trip and one for upcoming trips.
 */
package ru.belrolia.iwayapp.domain.model.trip

import io.reactivex.Flowable

data class UpcomingTripModel(
        val currentTrip: Flowable<*>,
        val upcomingTrip: Flowable<*>
)
