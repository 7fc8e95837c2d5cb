/*
 * Stand-in for the payment-method screen model of the QuasaVia payment SDK (ru.quasavia.sdk): the
 * configuration it was made for and its injected API.
 */
package ru.quasavia.sdk.viewmodel

import androidx.lifecycle.ViewModel
import ru.quasavia.sdk.api.QuasaViaIntentApi
import ru.quasavia.sdk.configuration.PaymentConfiguration

class SelectPaymentMethodViewModel(val paymentConfiguration: PaymentConfiguration) : ViewModel() {
    @JvmField
    var intentApi: QuasaViaIntentApi? = null
}
