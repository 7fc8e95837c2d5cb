/*
 * Pairs a token string with a site key type string.
 */
package ru.belrolia.iwayapp.domain.model.recaptcha

import uh.c_2

data class InterPriseRequest(
    val token: String,
    @field:c_2("site_key_type") val siteKeyType: String
)
