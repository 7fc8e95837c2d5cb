/*
 * Gson model of payment details; PreparePaymentResult keeps them as untyped paymentData, which
 * getPaymentDataCast re-serializes and parses into this type.
 */
package ru.belrolia.iwayapp.domain.model.book.book.prepare_payment

import com.google.gson.annotations.SerializedName

data class PaymentData(
    @SerializedName("config_id")
    val configId: String,
    @SerializedName("data_for_widget")
    val dataForWidget: DataForWidget,
    @SerializedName("doer_id")
    val doerId: Int,
    @SerializedName("pay_request_uuid")
    val payRequestUuid: String
)
