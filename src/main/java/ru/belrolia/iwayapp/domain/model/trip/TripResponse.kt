/*
 * Holds one page of trips from a paged response, with Gson mapping the snake_case page fields.
 */
package ru.belrolia.iwayapp.domain.model.trip

import com.google.gson.annotations.SerializedName

data class TripResponse(
    val count: Int,
    @SerializedName("page_count")
    val pageCount: Int,
    @SerializedName("current_page")
    val currentPage: Int,
    val items: List<Trip>
)
