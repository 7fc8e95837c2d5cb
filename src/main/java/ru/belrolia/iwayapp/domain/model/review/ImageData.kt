/*
 * Pairs an image string with an optional URL, both tagged by c_2.
 */
package ru.belrolia.iwayapp.domain.model.review

import uh.c_2

data class ImageData(
    @c_2("image")
    val image: String,
    @c_2("image_url")
    val imageUrl: String?
)
