/*
 * Immutable data holder for a destination place with titles, terminals and type.
 */
package ru.belrolia.iwayapp.domain.model.book.book

data class FinishPlace(
    val declension_titles: DeclensionTitles,
    val place_id: Int,
    val terminal: List<String>,
    val title: String,
    val type: Int,
    val type_title: String
)
