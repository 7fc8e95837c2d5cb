/*
 * Reply body holding the is_from_polygons flag and an optional message text.
 */
package ru.belrolia.iwayapp.domain.model.book

data class PolygonResult(
    val is_from_polygons: Boolean,
    val message: String?
)
