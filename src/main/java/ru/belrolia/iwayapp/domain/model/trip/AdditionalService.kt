/*
 * Describes one additional service as a Parcelable data class, with the parcel writing and reading
 * generated by @Parcelize.
 */
package ru.belrolia.iwayapp.domain.model.trip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uh.c_2

/**
 * Only id is required; every other field may be null.
 */
@Parcelize
data class AdditionalService(
    @c_2("service_id")
    val id: Int,
    val name: String?,
    val slug: String?,
    val category: String?,
    val type: String?,
    @c_2("count_per_category")
    val countPerCategory: Int?,
    val count: Int?
) : Parcelable
