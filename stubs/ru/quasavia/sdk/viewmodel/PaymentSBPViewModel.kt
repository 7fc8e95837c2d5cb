/* Stand-in for a payment screen model of the QuasaVia payment SDK (ru.quasavia.sdk): holds its injected API. */
package ru.quasavia.sdk.viewmodel

import androidx.lifecycle.ViewModel
import ru.quasavia.sdk.api.QuasaViaIntentApi

class PaymentSBPViewModel : ViewModel() {
    @JvmField
    var intentApi: QuasaViaIntentApi? = null
}
