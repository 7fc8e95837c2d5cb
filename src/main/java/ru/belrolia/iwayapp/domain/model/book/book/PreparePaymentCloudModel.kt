package ru.belrolia.iwayapp.domain.model.book.book

import ru.quasavia.sdk.configuration.PaymentData

/**
 * publicId stays null unless supplied; PaymentData is the QuasaVia SDK type.
 */
data class PreparePaymentCloudModel(val paymentData: PaymentData, val publicId: String? = null)
