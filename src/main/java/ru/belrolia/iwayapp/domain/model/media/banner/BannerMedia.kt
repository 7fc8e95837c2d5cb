/*
 * Holds a banner's id, a nullable image string and nullable banner Settings.
 */
package ru.belrolia.iwayapp.domain.model.media.banner

import uh.c_2

data class BannerMedia(
    @c_2(value = "id")
    val id: Int,
    @c_2(value = "image")
    val image: String?,
    @c_2(value = "settings")
    val settings: Settings?,
)
