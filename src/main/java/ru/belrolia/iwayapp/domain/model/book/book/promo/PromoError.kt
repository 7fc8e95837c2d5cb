/*
 * Error details that a PromoResponse carries in its nullable error field.
 */
package ru.belrolia.iwayapp.domain.model.book.book.promo

data class PromoError(
    val name: String,
    val message: String,
    val code: Int,
    val status: Int,
)
