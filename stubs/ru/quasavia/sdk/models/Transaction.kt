/* Stand-in for the payment result of the QuasaVia payment SDK (ru.quasavia.sdk): id and status. */
package ru.quasavia.sdk.models

import ru.quasavia.sdk.configuration.QuasaviaSDK

data class Transaction(
    val transactionId: Long,
    val status: QuasaviaSDK.TransactionStatus,
)
