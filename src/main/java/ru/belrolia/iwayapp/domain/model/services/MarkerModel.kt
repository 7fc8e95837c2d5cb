/*
 * Describes a named map marker as a trip Point plus an integer icon.
 */
package ru.belrolia.iwayapp.domain.model.services

import ru.belrolia.iwayapp.domain.model.trip.Point

data class MarkerModel(
    val name: String,
    val point: Point,
    val icon: Int,
)
