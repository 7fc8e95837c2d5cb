/* Stand-in for the payment methods of the QuasaVia payment SDK (ru.quasavia.sdk) that the app offers. */
package ru.quasavia.sdk.api.models.intent

enum class CPPaymentMethod { SBP, CARD, T_PAY }
