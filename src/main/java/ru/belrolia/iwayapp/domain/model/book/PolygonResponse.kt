/*
 * Polygon check reply whose helpers give false or empty text when result is null.
 */
package ru.belrolia.iwayapp.domain.model.book

data class PolygonResponse(
    val error: SimpleError?,
    val result: PolygonResult?
) {
    fun isInPolygon() = result?.is_from_polygons ?: false

    fun getErrorMessage() = result?.message ?: ""
}
