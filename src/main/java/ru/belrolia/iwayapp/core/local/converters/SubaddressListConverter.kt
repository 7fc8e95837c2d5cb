/*
 * Converts Subaddress lists to JSON text and back, keeping null as null in both directions instead
 * of substituting an empty list.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.book.fetch.Subaddress
import java.lang.reflect.Type

class SubaddressListConverter {
    private val gson = Gson()

    fun toJson(list: List<Subaddress?>?): String? {
        if (list == null)
            return null
        return gson.toJson(list)
    }
    fun fromJson(someObjectListString: String?): List<Subaddress>? {
        if (someObjectListString == null)
            return null

        val someObjectType: Type = SubaddressListTypeToken().type
        // The token type lets Gson build Subaddress entries. An empty list serializes to "[]" and
        // parses back empty.
        return gson.fromJson(someObjectListString, someObjectType)
    }

    private class SubaddressListTypeToken : TypeToken<List<Subaddress?>?>()
}
