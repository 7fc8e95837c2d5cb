/*
 * Holds a booking fetch reply: an untyped error and an optional Result.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

data class MyBookingResponse(
    val error: Any?,
    val result: Result?
)
