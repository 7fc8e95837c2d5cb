package app.common

/**
 * The currencies a booking can be paid in with each payment system: the payment SDK's "Quasavia"
 * takes roubles only, the others every currency the app shows prices in.
 */
object PaymentSystems {
    private val allCurrencies = listOf("RUB", "USD", "EUR", "GBP", "AED", "TRY", "BYN", "KZT", "CZK", "CNY", "INR")

    fun currenciesFor(paymentSystem: String): List<String> =
        if (paymentSystem == "Quasavia") listOf("RUB") else allCurrencies
}
