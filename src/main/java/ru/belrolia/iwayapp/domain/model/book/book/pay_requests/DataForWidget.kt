/*
 * Gson model for payment widget settings inside pay requests; its JSON keys are camelCase, unlike
 * the snake_case keys of the prepare_payment model with the same name.
 */
package ru.belrolia.iwayapp.domain.model.book.book.pay_requests

import com.google.gson.annotations.SerializedName

data class DataForWidget(
    @SerializedName("googlePaySupport")
    val googlePaySupport: Boolean,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("lifeTime")
    val lifeTime: Int,
    @SerializedName("publicID")
    val publicID: String,
    @SerializedName("urlExit")
    val urlExit: String
)
