/*
 * Holds an order reply's error, results, approvals and payment link, and answers error questions
 * by asking its error.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import ru.belrolia.iwayapp.domain.model.book.SimpleError

data class OrderResponse(
    val error: SimpleError?,
    val result: List<Result>?,
    val approve: List<Approve>?,
    val payUrl: PayUrl?
) {
    /**
     * Each check returns false when error is null, so a missing error counts as none.
     */
    fun isNameRequired(): Boolean {
        return error?.isNameRequired() ?: false
    }
    fun isError(): Boolean {
        return error?.isFull() ?: false
    }
    fun is5xx(): Boolean {
        return error?.is5xx() ?: false
    }
}
