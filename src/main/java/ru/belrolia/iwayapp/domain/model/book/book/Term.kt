/*
 * Immutable pairing of an integer offset with a string value.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class Term(
    val offset: Int,
    val value:String
)
