/*
 * Holds the result of a new price calculation as an immutable value; each property carries a
 * JsonKey naming its snake_case key, and only currency may be null.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import serialization.JsonKey

data class CalculatorNewPriceResult(
    @JsonKey("price_audit_id")
    val priceAuditId: Int,
    @JsonKey("restated_cost")
    val restatedCost: Float,
    @JsonKey("currency")
    val currency: String?,
    @JsonKey("certificate_type")
    val certificateType: Int,
    @JsonKey("repayment_price")
    val repaymentPrice: Float,
    @JsonKey("certificate_size")
    val certificateSize: Float
)
