/*
 * Stand-in for the widget configuration of the QuasaVia payment SDK (ru.quasavia.sdk): the
 * merchant's public id, the payment data and the payment methods to offer.
 */
package ru.quasavia.sdk.configuration

import ru.quasavia.sdk.api.models.intent.CPPaymentMethod

class PaymentConfiguration(
    val publicId: String,
    val paymentData: PaymentData,
    val payerEmail: String?,
    val returnUrl: String?,
    val showResultScreen: Boolean,
    val paymentMethods: List<CPPaymentMethod>,
)
