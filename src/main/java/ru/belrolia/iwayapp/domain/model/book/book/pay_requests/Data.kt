/*
 * Gson model that nests the widget settings under the hyphenated key "data-for-widget".
 */
package ru.belrolia.iwayapp.domain.model.book.book.pay_requests

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("data-for-widget")
    val dataForWidget: DataForWidget
)
