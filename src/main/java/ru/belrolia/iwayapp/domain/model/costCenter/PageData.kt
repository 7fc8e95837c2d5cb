/*
 * Gson model of the current page number and the total page count.
 */
package ru.belrolia.iwayapp.domain.model.costCenter

import com.google.gson.annotations.SerializedName

data class PageData(
    val page: Int,
    @SerializedName("page_count") val pageCount: Int,
)
