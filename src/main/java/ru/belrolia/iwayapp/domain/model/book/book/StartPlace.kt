/*
 * Immutable description of a starting place: id, type, title, terminal names and declension
 * titles.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class StartPlace(
    val declension_titles: DeclensionTitlesX,
    val place_id: Int,
    val terminal: List<String>,
    val title: String,
    val type: Int,
    val type_title: String
)
