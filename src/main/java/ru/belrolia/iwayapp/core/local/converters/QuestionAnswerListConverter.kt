/*
 * Serializes a QuestionAnswer list to JSON with Gson and parses it back, reading a null column as
 * an empty list.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.review.QuestionAnswer
import java.lang.reflect.Type

class QuestionAnswerListConverter {
    private val gson = Gson()

    fun toJson(someObjects: List<QuestionAnswer?>): String {
        return gson.toJson(someObjects)
    }

    fun fromJson(someObjectListString: String?): List<QuestionAnswer> {
        if (someObjectListString == null) {
            return emptyList()
        }

        // The token type keeps QuestionAnswer as the element type so Gson builds those objects,
        // not untyped maps.
        val someObjectType: Type = QuestionAnswerListTypeToken().type
        return gson.fromJson(someObjectListString, someObjectType)
    }

    private class QuestionAnswerListTypeToken : TypeToken<List<QuestionAnswer?>?>()
}
