/*
 * Immutable pair of a numeric id and a display title.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class ServiceProvider(
    val id: Int,
    val title: String
)
