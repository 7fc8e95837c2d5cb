/*
 * Feedback for one trip: answers are required, while assessment, comment and images default to
 * null.
 */
package ru.belrolia.iwayapp.domain.model.request

import uh.c_2

data class FeedBack(
    @field:c_2("trip_id") val tripId: Long,
    val assessment: Int? = null,
    val comment: String? = null,
    val images: List<String>? = null,
    val answers: List<Answer>
)
