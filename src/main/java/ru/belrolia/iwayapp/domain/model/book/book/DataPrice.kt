/*
 * Carries a price audit id, a subaddress number and additional service ids, with snake_case JSON
 * keys for Gson; duration defaults to zero when omitted.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import com.google.gson.annotations.SerializedName

data class DataPrice(
    @SerializedName("price_audit_id")
    val priceAuditId: Int,

    @SerializedName("number_subaddress")
    val numberSubAddress: Int,

    @SerializedName("additional_services")
    val additionalService: List<Int>,

    val duration: Int = 0
)
