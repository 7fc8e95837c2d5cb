/*
 * Groups three values of any type under the names acc, gen and nom.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class DeclensionTitles(
    val acc: Any,
    val gen: Any,
    val nom: Any
)
