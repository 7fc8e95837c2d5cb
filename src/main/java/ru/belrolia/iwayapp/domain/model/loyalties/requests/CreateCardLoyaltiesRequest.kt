/*
 * Immutable request data holding phone, card number and loyalty type, each a non-null String.
 */
package ru.belrolia.iwayapp.domain.model.loyalties.requests

import uh.c_2

data class CreateCardLoyaltiesRequest(
    @c_2("user_phone")
    val userPhone: String,

    @c_2("card_loyalty_number")
    val cardNumber: String,

    @c_2("loyalty_type")
    val loyaltyType: String
) {
    companion object {
        /**
         * Kept as the String "1" so it can be passed as loyaltyType.
         */
        const val SELDEREX_LOYALTY_CARD_TYPE = "1"
    }
}
