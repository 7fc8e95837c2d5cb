/*
 * Stand-in for the payment API of the QuasaVia payment SDK (ru.quasavia.sdk). A billing service
 * that cannot be had here: every payment answers unpaid (status Failed, no transaction id).
 */
package ru.quasavia.sdk.api

import ru.quasavia.sdk.configuration.QuasaviaSDK
import ru.quasavia.sdk.models.Transaction

open class QuasaviaApi {
    fun pay(publicId: String?, invoiceId: String?, amount: String?): Transaction =
        Transaction(transactionId = 0L, status = QuasaviaSDK.TransactionStatus.Failed)
}
