/*
 * Converts a City to JSON and back, substituting a default City when nothing usable is stored.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import ru.belrolia.iwayapp.domain.model.trip.City

class CityConverter {
    private val gson = Gson()

    fun toJson(city: City?): String {
        return gson.toJson(city)
    }

    fun fromJson(someObjectListString: String?): City {
        // Gson writes "null" for a null City, so that text also maps to City(0L, null, null).
        return if (someObjectListString == null || someObjectListString.isBlank() || someObjectListString == "null")
            City(0L, null, null)
        else {
            gson.fromJson(someObjectListString, City::class.java)
        }
    }
}
