/*
 * Parcelable price entry that keeps the amount as a String next to a numeric price_id; both are
 * non-null.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import serialization.JsonName

@Parcelize
data class Price(
    val price: String,
    @JsonName("price_id") val priceId: Int
) : Parcelable
