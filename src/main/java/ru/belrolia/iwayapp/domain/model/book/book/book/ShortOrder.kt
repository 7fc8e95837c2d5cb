/*
 * Pairs a payment type with a main order and an optional return order, which defaults to null when
 * omitted.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.belrolia.iwayapp.domain.model.book.book.PayType

@Parcelize
data class ShortOrder constructor(
    val payType: PayType,
    val mainOrder: ShortOrderModel,
    val returnOrder: ShortOrderModel? = null
) : Parcelable
