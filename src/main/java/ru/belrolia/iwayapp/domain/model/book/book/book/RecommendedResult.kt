/*
 * Tags time and travelTime with the keys recommended_time and travel_time.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import uh.c_2

data class RecommendedResult(
    @c_2("recommended_time")
    val time: String,
    @c_2("travel_time")
    val travelTime: Long,
)
