/*
 * Converts a Route list to JSON with Gson and back, reading a null column as an empty list.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.trip.Route
import java.lang.reflect.Type

class RouteListConverter {
    private val gson = Gson()

    fun toJson(someObjects: List<Route?>): String {
        return gson.toJson(someObjects)
    }

    fun fromJson(someObjectListString: String?): List<Route> {
        if (someObjectListString == null) {
            return emptyList()
        }

        // The token subclass preserves the Route element type, which plain List::class would lose.
        val someObjectType: Type = RouteListTypeToken().type
        return gson.fromJson(someObjectListString, someObjectType)
    }

    private class RouteListTypeToken : TypeToken<List<Route?>?>()
}
