/*
 * A Parcelable address part whose names are read from the snake_case JSON keys long_name and
 * short_name.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uh.SerializedName

@Parcelize
data class AddressComponent(
	@SerializedName("long_name")
    val longName: String,
	@SerializedName("short_name")
    val shortName: String,

	val types: List<String>
) : Parcelable
