/*
 * Pairs an optional SimpleError with an optional RecommendedResult; both may be null.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import ru.belrolia.iwayapp.domain.model.book.SimpleError

data class RecommendedTimeResponse(
    val error: SimpleError?,
    val result: RecommendedResult?
)
