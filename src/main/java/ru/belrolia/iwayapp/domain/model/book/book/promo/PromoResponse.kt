/*
 * Holds a nullable error and a nullable AcceptedPromo result list, so readers must null-check
 * both.
 */
package ru.belrolia.iwayapp.domain.model.book.book.promo

data class PromoResponse(
    val error: PromoError?,
    val result: List<AcceptedPromo>?,
)
