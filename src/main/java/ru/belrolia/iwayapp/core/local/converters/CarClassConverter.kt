/*
 * Stores a CarClass as JSON text and reads it back as a CarClass.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import ru.belrolia.iwayapp.domain.model.trip.CarClass

class CarClassConverter {
    private val gson = Gson()

    fun toJson(cc: CarClass?): String {
        return gson.toJson(cc)
    }

    fun fromJson(someObjectListString: String?): CarClass {
        // Null, blank or literal "null" input (Gson writes "null" for a null CarClass) yields a
        // placeholder with zeros, empty strings, false and a null last field.
        return if (someObjectListString == null || someObjectListString.isBlank() || someObjectListString == "null")
            CarClass(
                0L,
                "",
                false,
                "",
                0L,
                "",
                "",
                "",
            "",
            "",
            null
        )
        else
            gson.fromJson(someObjectListString, CarClass::class.java)
    }
}
