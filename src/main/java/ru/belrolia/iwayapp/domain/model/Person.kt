/*
 * Parcelable person record whose fields are mostly nullable.
 */
package ru.belrolia.iwayapp.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import uh.c_2

@Parcelize
data class Person(
    val id: Long,
    val phone: String?,
    val name: String?,
    val email: String?,
    var viewer: Boolean = false,
    @c_2("card_loyalty_number")
    val cardLoyaltyNumber: String?
) : Parcelable
