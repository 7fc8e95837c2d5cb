/*
 * Stand-in for the payment screen of the QuasaVia payment SDK (ru.quasavia.sdk). No payment can
 * be made here: the screen closes at once, answering that the transaction failed and nothing was
 * paid.
 */
package ru.quasavia.sdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.quasavia.sdk.api.QuasaViaIntentApi
import ru.quasavia.sdk.api.QuasaviaApi
import ru.quasavia.sdk.configuration.QuasaviaSDK

class PaymentActivity : AppCompatActivity() {
    @JvmField
    var api: QuasaviaApi? = null

    @JvmField
    var intentApi: QuasaViaIntentApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val payment = (api ?: QuasaviaApi()).pay(
            intent.getStringExtra(EXTRA_PUBLIC_ID),
            intent.getStringExtra(EXTRA_INVOICE_ID),
            intent.getStringExtra(EXTRA_AMOUNT),
        )
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(EXTRA_TRANSACTION_ID, payment.transactionId)
                .putExtra(EXTRA_STATUS, payment.status.name),
        )
        finish()
    }

    companion object {
        const val EXTRA_PUBLIC_ID = "ru.quasavia.sdk.PUBLIC_ID"
        const val EXTRA_INVOICE_ID = "ru.quasavia.sdk.INVOICE_ID"
        const val EXTRA_AMOUNT = "ru.quasavia.sdk.AMOUNT"
        const val EXTRA_TRANSACTION_ID = "ru.quasavia.sdk.TRANSACTION_ID"
        const val EXTRA_STATUS = "ru.quasavia.sdk.STATUS"
    }
}
