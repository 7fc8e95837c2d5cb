/*
 * Outcomes of a repeat: the new order id, a server order error, an unbookable time, or another
 * failure with an optional cause.
 */
package ralnenix

import ru.belrolia.iwayapp.domain.model.book.SimpleError

sealed interface RepeatResult {
    data class Success(val orderId: Long) : RepeatResult

    data class OrderError(val error: SimpleError?) : RepeatResult

    data class Error(val error: Throwable? = null) : RepeatResult

    data object TimeError : RepeatResult
}
