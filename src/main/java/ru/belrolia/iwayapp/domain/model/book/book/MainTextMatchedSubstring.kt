/*
 * Plain length and offset pair with data-class equality and copying.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class MainTextMatchedSubstring(
        val length: Int,
        val offset: Int
)
