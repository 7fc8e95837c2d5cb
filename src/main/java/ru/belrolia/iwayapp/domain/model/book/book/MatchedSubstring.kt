/*
 * Same length and offset pair, kept as a separate data class.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class MatchedSubstring(
        val length: Int,
        val offset: Int
)
