/*
 * Start city id together with start and finish place type codes.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class AdditionalServiceInfo(
    val start_city_id: Int,
    val type_place_finish: Int,
    val type_place_start: Int
)
