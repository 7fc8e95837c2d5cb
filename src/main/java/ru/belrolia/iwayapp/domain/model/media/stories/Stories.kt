/*
 * Holds a story id, nullable image and video strings, and nullable stories-package Settings.
 */
package ru.belrolia.iwayapp.domain.model.media.stories

import uh.c_2

data class Stories(
    @c_2(value = "id")
    val id: Int,
    @c_2(value = "image")
    val image: String?,
    @c_2(value = "video")
    val video: String?,
    @c_2(value = "settings")
    val settings: Settings?
)
