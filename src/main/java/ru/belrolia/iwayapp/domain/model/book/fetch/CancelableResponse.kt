package ru.belrolia.iwayapp.domain.model.book.fetch

import ru.belrolia.iwayapp.domain.model.book.SimpleError

/**
 * The answer of the check-cancel call.
 */
data class CancelableResponse(
    val error: SimpleError?,
    val result: CancelableResult?
)
