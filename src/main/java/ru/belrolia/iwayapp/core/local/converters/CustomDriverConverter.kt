/*
 * Converts an optional CustomDriver to JSON text and back, preserving null.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import ru.belrolia.iwayapp.domain.model.trip.CustomDriver

class CustomDriverConverter {
    private val gson = Gson()

    fun toJson(driver: CustomDriver?): String {
        if (driver == null)
            // The literal "null" written here is exactly what fromJson maps back to null, along
            // with null or blank input.
            return "null"

        return gson.toJson(driver)
    }

    fun fromJson(someObjectListString: String?): CustomDriver? {
        return if (someObjectListString == null || someObjectListString.isBlank() || someObjectListString == "null")
            null
        else
            gson.fromJson(someObjectListString, CustomDriver::class.java)
    }
}
