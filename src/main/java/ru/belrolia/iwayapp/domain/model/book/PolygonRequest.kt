/*
 * Request payload pairing one string place identifier with a list of integer place identifiers.
 */
package ru.belrolia.iwayapp.domain.model.book

data class PolygonRequest(
    val place_id: String,
    val place_ids: List<Int>
)
