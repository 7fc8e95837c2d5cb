/*
 * Converts lists of fetch-model Passenger objects to JSON text and back, letting null pass through
 * unchanged in both directions.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.book.fetch.Passenger
import java.lang.reflect.Type

class FetchPassengerListConverter {
    private val gson = Gson()

    fun toJson(list: List<Passenger?>?): String? {
        if (list == null)
            return null
        return gson.toJson(list)
    }
    fun fromJson(someObjectListString: String?): List<Passenger>? {
        if (someObjectListString == null)
            return null

        // A fresh token subclass instance supplies the full list-of-Passenger type that Gson needs
        // to construct each element.
        val someObjectType: Type = FetchPassengerListTypeToken().type
        return gson.fromJson(someObjectListString, someObjectType)
    }

    private class FetchPassengerListTypeToken : TypeToken<List<Passenger?>?>()
}
