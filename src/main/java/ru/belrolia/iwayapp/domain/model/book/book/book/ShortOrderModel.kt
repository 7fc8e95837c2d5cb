/*
 * Parcelable summary of one order: transaction, order and trip ids, currency, price and booked
 * number, all non-null.
 */
package ru.belrolia.iwayapp.domain.model.book.book.book

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShortOrderModel(
    val transaction: Int,
    val orderId: Int,
    val tripId: Int,
    val currency: String,
    val price: Double,
    val bookedNumber: String,
) : Parcelable
