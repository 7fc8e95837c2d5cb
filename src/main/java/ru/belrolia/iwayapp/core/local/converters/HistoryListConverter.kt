/*
 * Stores a History list as JSON text, using an empty string for the absent case.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.trip.History
import java.lang.reflect.Type

class HistoryListConverter {
    private val gson = Gson()

    fun toJson(list: List<History?>?): String {
        // Both null and empty lists become "", and fromJson turns null or "" back into an empty
        // list, so a null list reads back empty.
        return if (list.isNullOrEmpty())
            ""
        else
            gson.toJson(list)
    }

    fun fromJson(someObjectListString: String?): List<History> {
        if (someObjectListString == null || someObjectListString.length == 0)
            return emptyList()

        val someObjectType: Type = HistoryListTypeToken().type
        return gson.fromJson(someObjectListString, someObjectType)
    }

    private class HistoryListTypeToken : TypeToken<List<History?>?>()
}
