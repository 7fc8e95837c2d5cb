/*
 * Promo request payload with currency, price entries, hash and user id; only lang can be
 * reassigned after construction.
 */
package ru.belrolia.iwayapp.domain.model.book.book.promo

import uh.c_2

data class PromoRequest(
    val currency: String,
    @c_2("data_prices")
    val dataPrices: List<DataPrice>,
    val hash: String,
    var lang: String,
    @c_2("user_id")
    val userId: String,
)
