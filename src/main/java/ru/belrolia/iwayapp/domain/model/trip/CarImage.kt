/*
 * Parcelable image entry held in the classImage list of CarClass; all four fields are required.
 */
package ru.belrolia.iwayapp.domain.model.trip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uh.c_2

@Parcelize
data class CarImage(
    val id: Int,
    val name: String,
    @c_2("image_url")
    val imageUrl: String,
    val type: Int
) : Parcelable
