/*
 * Holds one color's id, Russian and English names and deleted flag, plus a shared EMPTY
 * placeholder instance.
 */
package ru.belrolia.iwayapp.domain.model

import uh.c_2

data class ColorItem(
    val id: Int,
    @c_2("name_ru")
    val nameRu: String,
    @c_2("name_en")
    val nameEn: String,
    val deleted: Boolean
) {
    companion object {
        val EMPTY = ColorItem(0, "", "", false)
    }
}
