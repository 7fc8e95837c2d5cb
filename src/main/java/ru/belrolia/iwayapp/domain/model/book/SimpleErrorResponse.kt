/*
 * Envelope pairing an untyped result with an optional SimpleError.
 */
package ru.belrolia.iwayapp.domain.model.book

data class SimpleErrorResponse(
    val result: Any?,
    val error: SimpleError?
)
