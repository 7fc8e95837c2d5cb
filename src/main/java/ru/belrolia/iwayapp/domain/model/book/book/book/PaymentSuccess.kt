/*
 * Records one successful payment: SDK payment data, transaction, order and trip ids, price,
 * currency, booked number.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import ru.quasavia.sdk.configuration.PaymentData

data class PaymentSuccess(
    val paymentData: PaymentData,
    val transaction: Int,
    val orderId: Int,
    val tripId: Int,
    val price: Double,
    val currency: String,
    val bookedNumber: String
)
