/*
 * Converts a Point list to JSON and back. A null column reads as an empty list.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.trip.Point
import java.lang.reflect.Type

class PointListConverter {
    private val gson = Gson()

    fun toJson(someObjects: List<Point?>): String {
        return gson.toJson(someObjects)
    }

    fun fromJson(someObjectListString: String?): List<Point> {
        if (someObjectListString == null) {
            return emptyList()
        }

        // Without this token's captured element type, Gson would not know to build Point objects
        // for the list entries.
        val someObjectType: Type = PointListTypeToken().type
        return gson.fromJson(someObjectListString, someObjectType)
    }

    private class PointListTypeToken : TypeToken<List<Point?>?>()
}
