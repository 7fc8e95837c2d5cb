/*
 * Converts a Person list to JSON with Gson and back, mapping a null column to an empty list.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.Person
import java.lang.reflect.Type

class PersonListConverter {
    private val gson = Gson()

    fun toJson(someObjects: List<Person?>): String {
        return gson.toJson(someObjects)
    }

    fun fromJson(someObjectListString: String?): List<Person> {
        if (someObjectListString == null) {
            return emptyList()
        }

        // The private token subclass carries the element type so parsed entries are Person
        // objects.
        val someObjectType: Type = PersonListTypeToken().type
        return gson.fromJson(someObjectListString, someObjectType)
    }

    private class PersonListTypeToken : TypeToken<List<Person?>?>()
}
