/*
 * Parcelable latitude and longitude pair.
 */
package ru.belrolia.iwayapp.domain.model.trip

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Point(val lat: Double, val lng: Double) : Parcelable {
    /**
     * True if either coordinate is exactly 0.0, such as Point(0.0, 27.5).
     */
    fun hasNotPoint(): Boolean = lat == 0.0 || lng == 0.0

    /**
     * Prints as "53.9,27.5".
     */
    override fun toString(): String {
        return "$lat,$lng"
    }

}
