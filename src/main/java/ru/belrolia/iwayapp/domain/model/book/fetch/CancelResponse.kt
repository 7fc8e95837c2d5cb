package ru.belrolia.iwayapp.domain.model.book.fetch

import ru.belrolia.iwayapp.domain.model.book.SimpleError

/**
 * The answer of the trip cancel call; error bodies are read into the same type.
 */
data class CancelResponse(
    val error: SimpleError?,
    val result: Result?
) {
    /**
     * status 5 means the paid miles go back; price is the fine taken, in currency.
     */
    data class Result(
        val status: Int,
        val price: Double,
        val currency: String?
    )
}
