/*
 * One promo entry from a PromoResponse result list: its price audit id, currency, and repayment
 * and restated amounts.
 */
package ru.belrolia.iwayapp.domain.model.book.book.promo

import uh.c_2

data class AcceptedPromo(
    @c_2("certificate_type")
    val certificateType: Double,
    val currency: String,
    @c_2("price_audit_id")
    val priceAuditId: Int,
    @c_2("repayment_price")
    val repaymentPrice: Double,
    @c_2("restated_cost")
    val restatedCost: Double,
)
