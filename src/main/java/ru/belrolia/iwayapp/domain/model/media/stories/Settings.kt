/*
 * Holds only the two required flags and, unlike banner Settings, has no URLs.
 */
package ru.belrolia.iwayapp.domain.model.media.stories

import uh.c_2

data class Settings(
    @c_2(value = "is_jurical")
    val isJurical: Boolean,
    @c_2(value = "is_personal")
    val isPersonal: Boolean,
)
