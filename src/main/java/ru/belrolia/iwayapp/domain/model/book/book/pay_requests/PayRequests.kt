/*
 * Top-level Gson response wrapper: its data field holds a Data object, which in turn holds a
 * DataForWidget.
 */
package ru.belrolia.iwayapp.domain.model.book.book.pay_requests

import com.google.gson.annotations.SerializedName

data class PayRequests(
    @SerializedName("data")
    val `data`: Data
)
