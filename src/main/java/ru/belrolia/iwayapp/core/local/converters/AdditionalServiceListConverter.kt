/*
 * Turns a list of AdditionalService values into Gson JSON text and back.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.trip.AdditionalService

class AdditionalServiceListConverter {
    private val gson = Gson()


    fun fromJson(json: String?): List<AdditionalService>? {
        if (json == null)
            return emptyList()

        // The anonymous TypeToken keeps the element type so Gson builds AdditionalService objects.
        // Stored "null" text still parses to null.
        val listType = object : TypeToken<List<AdditionalService?>?>() {}.type
        return gson.fromJson<List<AdditionalService>?>(json, listType)
    }

    fun toJson(list: List<AdditionalService?>?): String {
        return gson.toJson(list)
    }

}
