/*
 * Converts an ImageData list to JSON text and back with Gson.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.review.ImageData
import java.lang.reflect.Type

class ImageDataListConverter {
    private val gson = Gson()

    fun toJson(list: List<ImageData?>?): String {
        return gson.toJson(list)
    }

    fun fromJson(someObjectListString: String?): List<ImageData> {
        // Gson.toJson writes "null" for a null list. That text, null and blank input all read back
        // as an empty list, so a null list round-trips to empty.
        return if (someObjectListString == null || someObjectListString.isBlank() || someObjectListString == "null")
            emptyList()
        else {
            val someObjectType: Type = ImageDataListTypeToken().type
            gson.fromJson(someObjectListString, someObjectType)
        }
    }

    private class ImageDataListTypeToken : TypeToken<List<ImageData?>?>()
}
