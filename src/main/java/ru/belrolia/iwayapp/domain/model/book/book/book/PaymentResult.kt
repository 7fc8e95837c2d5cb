/*
 * Models a payment outcome: success with a main and optional return payment, an error keeping the
 * OrderResponse, or unsupported.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

sealed class PaymentResult {
    data class Success(
        val mainPayment: PaymentSuccess,
        val returnPayment: PaymentSuccess? = null
    ) : PaymentResult()

    data class Error(val orderResponse: OrderResponse) : PaymentResult()
    data object UnsupportedOperation : PaymentResult()

}
