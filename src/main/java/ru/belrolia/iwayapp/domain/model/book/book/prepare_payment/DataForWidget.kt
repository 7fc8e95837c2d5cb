/*
 * Gson model for payment widget settings read from snake_case keys; PaymentData nests it under
 * data_for_widget.
 */
package ru.belrolia.iwayapp.domain.model.book.book.prepare_payment

import com.google.gson.annotations.SerializedName

data class DataForWidget(
    @SerializedName("google_pay_support")
    val googlePaySupport: Boolean,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("life_time")
    val lifeTime: Int,
    @SerializedName("public_id")
    val publicId: String,
    @SerializedName("url_exit")
    val urlExit: String
)
