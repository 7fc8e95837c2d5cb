/*
 * Cost center record deserialized by Gson and tied to a partner through partnerId.
 */
package ru.belrolia.iwayapp.domain.model.costCenter

import com.google.gson.annotations.SerializedName

data class CostCenter(
    val id: Int,
    val title: String,
    @SerializedName("partner_id") val partnerId: Int,
)
