/*
 * Wraps one URL string, carried by OrderResponse and PayUrlResponse.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

data class PayUrl(
    val url: String
)
