package ru.belrolia.iwayapp.domain.model.book.fetch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The car class of a booking ("car_data"): its title, the model names as one text, a photo
 * address and the seat count.
 */
@Parcelize
data class CarData(
    val title: String?,
    val models: String?,
    val photo: String?,
    val capacity: Int?
) : Parcelable
