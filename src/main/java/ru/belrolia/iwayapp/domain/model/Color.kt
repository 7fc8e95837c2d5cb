/*
 * Wraps a list of ColorItem values under the property named item.
 */
package ru.belrolia.iwayapp.domain.model

import uh.c_2

data class Color(
    @c_2("items")
    val item: List<ColorItem>
)
