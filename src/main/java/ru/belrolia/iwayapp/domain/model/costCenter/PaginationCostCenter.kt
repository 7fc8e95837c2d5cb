/*
 * Gson model that pairs one page of cost centers with its page_data position.
 */
package ru.belrolia.iwayapp.domain.model.costCenter

import com.google.gson.annotations.SerializedName

data class PaginationCostCenter(
    val items: List<CostCenter>,
    @SerializedName("page_data") val pageData: PageData,
)
