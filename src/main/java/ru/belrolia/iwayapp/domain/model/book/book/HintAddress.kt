/*
 * Holds the icon and two text lines for one address hint.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import app.resources.DrawableIds

data class HintAddress(
    val hintIcon: Int = DrawableIds.vector_address_icon_building,
    val hintMainAddress: String?,
    val hintSecondAddress: String?
)
