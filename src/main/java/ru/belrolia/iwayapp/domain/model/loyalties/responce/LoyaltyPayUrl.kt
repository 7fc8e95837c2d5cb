/*
 * Pairs a Boolean result flag with a non-null pay URL string.
 */
package ru.belrolia.iwayapp.domain.model.loyalties.responce

import uh.c_2

data class LoyaltyPayUrl(
    val result: Boolean,
    @c_2("pay_url")
    val payUrl: String
)
