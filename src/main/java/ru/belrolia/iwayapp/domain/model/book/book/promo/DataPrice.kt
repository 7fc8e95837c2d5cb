/*
 * One entry of a PromoRequest's dataPrices list, holding audit IDs and counts.
 */
package ru.belrolia.iwayapp.domain.model.book.book.promo

data class DataPrice(
    val priceAuditID: Int,
    val duration: Int,
    val numberSubaddress: Int,
    val placeAuditID: Int,
)
