@file:JvmName("PreparePaymentResultKt")

package ru.belrolia.iwayapp.domain.model.book.book.prepare_payment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.photo.files.isRussian

/** Минимальная сумма к оплате (не меньше 16, если isRussian, иначе сумма из ответа) */
val PreparePaymentResult.minPayAmount: Double get() = if (isRussian()) maxOf(16.0, payAmount) else payAmount

/** Платёжная система по её идентификатору, UNKNOWN если идентификатор не известен */
val PreparePaymentResult.paymentSystemType: PaymentSystem get() = PaymentSystem.fromId(paymentSystem)

/** Флаг нового платежа (в JSON может приходить 0/1 или bool) */
val PreparePaymentResult.isNewPaymentCast: Boolean get() {
    val raw = isNewPayment
    // Only a positive number or true gives true; 0, a string or any other type gives false.
    return when (raw) {
        is Number -> raw.toDouble() > 0
        is Boolean -> raw
        else -> null
    } == true
}

/** Данные платежа, null если отсутствуют или не распарсены */
fun PreparePaymentResult.getPaymentDataCast(gson: Gson = Gson()): PaymentData? {
    val raw = paymentData ?: return null
    // Writes the untyped value back to JSON so it can be re-read as PaymentData; failure returns
    // null.
    val json = runCatching { gson.toJson(raw) }.getOrNull() ?: return null
    // Any parse error yields null instead of propagating.
    return runCatching {
        val type = object : TypeToken<PaymentData>() {}.type
        gson.fromJson<PaymentData>(json.toString(), type)
    }.getOrNull()
}
