/*
 * Data holder carrying one floating-point score value for the recaptcha model.
 */
package ru.belrolia.iwayapp.domain.model.recaptcha

data class InterPrise(
    val score: Float
)
