/*
 * Wraps a single non-null card number string as a request value.
 */
package ru.belrolia.iwayapp.domain.model.loyalties.requests

import uh.c_2

data class SelderexValidateCardRequest(
    @c_2("card_loyalty_number")
    val cardLoyaltyNumber: String
)
