/*
 * Has the same three untyped fields as DeclensionTitles, as a distinct type.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class DeclensionTitlesX(
    val acc: Any,
    val gen: Any,
    val nom: Any
)
