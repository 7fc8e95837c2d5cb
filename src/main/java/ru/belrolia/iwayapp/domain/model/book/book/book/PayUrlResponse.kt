/*
 * Pairs an untyped, nullable error with an optional PayUrl result.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

data class PayUrlResponse(
    val error: Any?,
    val result: PayUrl?
)
