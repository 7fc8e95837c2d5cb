/*
 * Stand-in for the entry point of the QuasaVia payment SDK (ru.quasavia.sdk). It is a billing
 * service that cannot be had here: the launcher opens the stand-in PaymentActivity, which answers
 * at once that nothing was paid, so every transaction comes back with a status other than
 * Succeeded.
 */
package ru.quasavia.sdk.configuration

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import ru.quasavia.sdk.models.Transaction
import ru.quasavia.sdk.ui.PaymentActivity

class QuasaviaSDK private constructor() {
    enum class TransactionStatus { Succeeded, Failed, Cancelled }

    fun launcher(fragment: Fragment, onResult: (Transaction) -> Unit): ActivityResultLauncher<PaymentConfiguration> =
        fragment.registerForActivityResult(PaymentContract()) { onResult(it) }

    private class PaymentContract : ActivityResultContract<PaymentConfiguration, Transaction>() {
        override fun createIntent(context: Context, input: PaymentConfiguration): Intent =
            Intent(context, PaymentActivity::class.java)
                .putExtra(PaymentActivity.EXTRA_PUBLIC_ID, input.publicId)
                .putExtra(PaymentActivity.EXTRA_INVOICE_ID, input.paymentData.invoiceId)
                .putExtra(PaymentActivity.EXTRA_AMOUNT, input.paymentData.amount)

        override fun parseResult(resultCode: Int, intent: Intent?): Transaction {
            val status = intent?.getStringExtra(PaymentActivity.EXTRA_STATUS)
                ?.let { name -> TransactionStatus.entries.firstOrNull { it.name == name } }
            return Transaction(
                transactionId = intent?.getLongExtra(PaymentActivity.EXTRA_TRANSACTION_ID, 0L) ?: 0L,
                status = if (resultCode == Activity.RESULT_OK && status != null) status else TransactionStatus.Cancelled,
            )
        }
    }

    companion object {
        private val instance = QuasaviaSDK()

        @JvmStatic
        fun getInstance(): QuasaviaSDK = instance
    }
}
