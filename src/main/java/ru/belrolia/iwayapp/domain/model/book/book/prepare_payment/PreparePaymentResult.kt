/*
 * Gson model of the prepare-payment response; the untyped isNewPayment and paymentData fields are
 * read through isNewPaymentCast and getPaymentDataCast.
 */
package ru.belrolia.iwayapp.domain.model.book.book.prepare_payment

import com.google.gson.annotations.SerializedName

data class PreparePaymentResult(
    @SerializedName("need_pay")
    val needPay: Boolean,
    @SerializedName("pay_amount")
    val payAmount: Double,
    @SerializedName("payment_system")
    val paymentSystem: Int,
    @SerializedName("is_new_payment")
    val isNewPayment: Any,
    @SerializedName("payment_data")
    val paymentData: Any?
)
