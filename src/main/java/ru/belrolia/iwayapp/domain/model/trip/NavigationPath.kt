/*
 * Route read from JSON: length under direction_length, with optional step points.
 */
package ru.belrolia.iwayapp.domain.model.trip

import serialization.JsonName

data class NavigationPath(
    @JsonName("direction_length") val length: Long,
    val steps: List<Point>?
)
