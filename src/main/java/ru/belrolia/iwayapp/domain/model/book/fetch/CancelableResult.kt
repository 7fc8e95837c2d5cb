package ru.belrolia.iwayapp.domain.model.book.fetch

/**
 * Whether the order can still be cancelled, its status and the fine a cancel would take.
 */
data class CancelableResult(
    val result: Boolean = false,
    val status: Int = 0,
    val fine: Double = 0.0
)
