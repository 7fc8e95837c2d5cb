/*
 * Describes one image by its own id, an assessments id, and image and URL strings.
 */
package ru.belrolia.iwayapp.domain.model.request

import uh.c_2

data class DownloadedImage (
    val id: Long,
    @field:c_2("assessments_id")
    val assessmentsId: Long,
    val image: String,
    @field:c_2("image_url")
    val imageUrl: String
)
