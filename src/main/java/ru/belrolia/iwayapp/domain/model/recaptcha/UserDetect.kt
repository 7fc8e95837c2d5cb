/*
 * Carries a single Boolean success flag as its only value.
 */
package ru.belrolia.iwayapp.domain.model.recaptcha

data class UserDetect(
    val success: Boolean
)
