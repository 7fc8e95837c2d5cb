/*
 * Holds an integer id with a display title and a separate string value.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class ClassService(
    val id: Int,
    val title: String,
    val value: String
)
