/*
 * Approval reply holding an untyped error and an optional list of Approve records.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

data class ApproveResponse(
    val `error`: Any?,
    val result: List<Approve>?
)
