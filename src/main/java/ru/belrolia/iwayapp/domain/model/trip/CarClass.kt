/*
 * Parcelable car class with Russian and English titles and descriptions and an optional CarImage
 * list; every field is nullable.
 */
package ru.belrolia.iwayapp.domain.model.trip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uh.c_2

@Parcelize
data class CarClass(
    val id: Long?,
    val name: String?,
    val deleted: Boolean?,
    val uuid: String?,
    val capacity: Long?,
    val letter: String?,
    @c_2("description_ru")
    val descriptionRu: String?,
    @c_2("description_en")
    val descriptionEn: String?,
    @c_2("title_ru")
    val titleRu: String?,
    @c_2("title_en")
    val titleEn: String?,
    @c_2("class_images")
    val classImage: List<CarImage>?
) : Parcelable {

    /**
     * Returns name, or an empty string when name is null.
     */
    override fun toString(): String = name ?: ""
}
