/*
 * Per-trip route with start and end strings, optional points and a length.
 */
package ru.belrolia.iwayapp.domain.model.trip

data class NavigationPathEntity(
        val tripId: Long,
        val startPoint: String,
        val endPoint: String,
        val list: List<Point>?,
        val length: Long
)
