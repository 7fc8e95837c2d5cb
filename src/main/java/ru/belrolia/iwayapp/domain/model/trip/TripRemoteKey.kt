/*
 * Pairs a trip load strategy with a nullable key for the next page.
 */
package ru.belrolia.iwayapp.domain.model.trip

data class TripRemoteKey(
        val loadStrategy: TripLoadStrategy,
        val nextKey: Int?
)
