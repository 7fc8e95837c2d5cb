/*
 * Parcelable passenger contact record read from JSON; every field may be null, and client_id maps
 * to clientId.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import serialization.JsonName

@Parcelize
data class Passenger(
    @JsonName("client_id") val clientId: Int?,
    val email: String?,
    val name: String?,
    val phone: String?
) : Parcelable
