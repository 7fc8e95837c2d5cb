/*
 * Parcelable location record read from JSON, with snake_case keys such as city_id and type_title
 * mapped by JsonName; every field may be null.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import serialization.JsonName

@Parcelize
data class Place(
    val city: String?,
    @JsonName("city_id") val cityId: Int?,
    @JsonName("place_id") val placeId: Int?,
    val title: String?,
    val type: Int?,
    @JsonName("type_title") val typeTitle: String?
) : Parcelable
