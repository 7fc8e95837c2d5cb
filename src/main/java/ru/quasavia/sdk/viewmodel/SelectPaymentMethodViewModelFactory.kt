/*
 * Builds SelectPaymentMethodViewModel with the given configuration for every request; modelClass
 * is ignored, so the cast holds only for that class.
 */
package ru.quasavia.sdk.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.quasavia.sdk.configuration.PaymentConfiguration

class SelectPaymentMethodViewModelFactory(private val paymentConfiguration: PaymentConfiguration) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SelectPaymentMethodViewModel(paymentConfiguration) as T
    }
}
