/*
 * Holds a booking's payment choices: separate price breakdowns for the main and return legs, each
 * created per instance, plus payment type, terms flag and promo code.
 */
package ru.belrolia.iwayapp.domain.model.book.book

class PaymentModel(val isPersonalAccount: Boolean = true, var basicPaymentSystem: String = "", var toCardPayments: Boolean = false, var toCardAndCash: Boolean = false) {
    var additionallyAddressCount = 0

    val mainPriceModel: PricePaymentModel
    val returnPriceModel: PricePaymentModel

    var termsEnable = false

    var promoCode = ""

    var payType = PayType.CARD

    init {
        mainPriceModel = PricePaymentModel()
        returnPriceModel = PricePaymentModel()
    }
}
