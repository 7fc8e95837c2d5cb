/*
 * Parcelable city with a required id and optional Russian and English names.
 */
package ru.belrolia.iwayapp.domain.model.trip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uh.c_2

@Parcelize
data class City(
    val id: Long,
    @c_2("name_ru")
    val nameRu: String?,
    @c_2("name_en")
    val nameEn: String?
) : Parcelable
