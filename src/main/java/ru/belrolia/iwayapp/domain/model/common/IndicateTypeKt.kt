/*
 * A Payment argument matches any receiver, and any other argument matches only itself, so
 * Common.compare(Payment) is true but Payment.compare(Common) is false.
 */
@file:JvmName("IndicateTypeKt")

package ru.belrolia.iwayapp.domain.model.common

fun IndicateType.compare(type: IndicateType): Boolean = when (type) {
    IndicateType.Payment -> true
    else -> type == this
}
