/*
 * Carries two non-null flags plus nullable urlRu and urlEn strings, so only the flags are
 * required.
 */
package ru.belrolia.iwayapp.domain.model.media.banner

import uh.c_2

data class Settings(
    @c_2(value = "is_jurical")
    val isJurical: Boolean,
    @c_2(value = "is_personal")
    val isPersonal: Boolean,
    @c_2(value = "url_ru")
    val urlRu: String?,
    @c_2(value = "url_en")
    val urlEn: String?
)
