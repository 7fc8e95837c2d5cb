/*
 * Review assessment with a rating, an optional comment and image fields, image and answer lists;
 * EMPTY supplies a zero-id, zero-rating, null and empty-list default.
 */
package ru.belrolia.iwayapp.domain.model.review

import ru.belrolia.iwayapp.domain.model.request.Answer
import ru.belrolia.iwayapp.domain.model.request.DownloadedImage

import uh.c_2

data class Assessment(
    val id: Long,
    val assessment: Int,
    val comment: String?,
    val image: String?,
    val images: List<DownloadedImage>,
    val answers: List<Answer>,
    @field:c_2("image_url")
    val imageUrl: String?
) {
    companion object {
        val EMPTY =
            Assessment(0, 0, null, null, emptyList(), emptyList(), null)
    }
}
