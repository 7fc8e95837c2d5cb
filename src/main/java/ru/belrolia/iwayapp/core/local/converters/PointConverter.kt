/*
 * Converts a Point to JSON and back, defaulting to Point(0.0, 0.0).
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import ru.belrolia.iwayapp.domain.model.trip.Point

class PointConverter {
    private val gson = Gson()

    fun toJson(point: Point?): String {
        return gson.toJson(point)
    }

    fun fromJson(someObjectListString: String?): Point {
        // Covers null, blank input and the "null" text Gson writes for a null Point.
        return if (someObjectListString == null || someObjectListString.isBlank() || someObjectListString == "null")
            Point(0.0, 0.0)
        else
            gson.fromJson(someObjectListString, Point::class.java)
    }
}
