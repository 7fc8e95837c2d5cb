/*
 * Converts a Question list to JSON with Gson and back.
 */
package ru.belrolia.iwayapp.core.local.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.belrolia.iwayapp.domain.model.review.Question
import java.lang.reflect.Type

class QuestionListConverter {
    private val gson = Gson()

    fun toJson(someObjects: List<Question?>): String {
        return gson.toJson(someObjects)
    }

    fun fromJson(someObjectListString: String?): List<Question> {
        if (someObjectListString == null) {
            // A null column yields a new empty ArrayList, so the caller gets a fresh instance on
            // each call.
            return ArrayList()
        }

        val someObjectType: Type = QuestionListTypeToken().type
        // The captured token type makes Gson build Question entries.
        return gson.fromJson(someObjectListString, someObjectType)
    }

    private class QuestionListTypeToken : TypeToken<List<Question?>?>()
}
