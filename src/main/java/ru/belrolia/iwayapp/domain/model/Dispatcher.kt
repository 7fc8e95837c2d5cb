/*
 * Parcelable dispatcher record with a nullable phone; isUpdateCash is its only mutable field and
 * defaults to false.
 */
package ru.belrolia.iwayapp.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Dispatcher(
    val id: Long,
    val phone: String?,
    val deleted: Boolean,
    val name: String,
    var isUpdateCash: Boolean = false
) : Parcelable
