/*
 * Carries an optional basic payment system value for the user.
 */
package ru.belrolia.iwayapp.domain.model.book.login

import uh.c_2

data class DoerInfo(
    @c_2("basic_payment_system")
    val basicPaymentSystem: String?
)
