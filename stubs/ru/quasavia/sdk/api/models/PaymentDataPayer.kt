/* Stand-in for the payer details of the QuasaVia payment SDK (ru.quasavia.sdk). */
package ru.quasavia.sdk.api.models

class PaymentDataPayer(
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val birthDay: String?,
    val address: String?,
    val street: String?,
    val city: String?,
    val country: String?,
    val packageName: String?,
    val postcode: String?,
)
