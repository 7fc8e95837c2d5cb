/*
 * Stand-in for the payment data of the QuasaVia payment SDK (ru.quasavia.sdk), whose library is
 * not in the tree: amount, currency, order (invoice) number, description, payer and extra JSON.
 * The order number is given as invoiceId or as externalId and read under either name.
 */
package ru.quasavia.sdk.configuration

import ru.quasavia.sdk.api.models.PaymentDataPayer

class PaymentData(
    val amount: String,
    val currency: String,
    externalId: String? = null,
    val description: String? = null,
    val accountId: String? = null,
    val email: String? = null,
    val payer: PaymentDataPayer? = null,
    val jsonData: String? = null,
    val paymentInfo: String? = null,
    invoiceId: String? = null,
) {
    val externalId: String? = externalId ?: invoiceId
    val invoiceId: String? get() = externalId
}
