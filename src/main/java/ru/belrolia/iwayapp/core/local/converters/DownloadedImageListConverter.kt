/*
 * Serializes a list of DownloadedImage values to JSON with Gson and parses it back, reading a null
 * column as an empty list.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.request.DownloadedImage
import java.lang.reflect.Type

class DownloadedImageListConverter {
    private val gson = Gson()

    fun toJson(someObjects: List<DownloadedImage?>): String {
        return gson.toJson(someObjects)
    }

    fun fromJson(someObjectListString: String?): List<DownloadedImage> {
        if (someObjectListString == null) {
            return emptyList()
        }

        val someObjectType: Type = DownloadedImageListTypeToken().type
        return gson.fromJson(someObjectListString, someObjectType)
    }

    /**
     * Subclassing TypeToken keeps the List element type that erasure would drop, so Gson creates
     * DownloadedImage objects.
     */
    private class DownloadedImageListTypeToken : TypeToken<List<DownloadedImage?>?>()
}
