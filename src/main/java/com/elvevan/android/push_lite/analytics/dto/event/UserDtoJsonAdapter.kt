/*
 * Reads and writes UserDto as a JSON object holding one required id string through Moshi. Unknown
 * keys are skipped. A null id fails at once, and a missing id fails after the object ends. toJson
 * rejects a null value and writes the id.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.Util

@Suppress("unused")
internal class UserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDto>() {

    private val options = JsonReader.Options.of("id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): UserDto {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id throws here instead of reaching the constructor.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserDto(id ?: throw Util.missingProperty("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserDto?) {
        if (value == null) {
            // Null values must go through nullSafe(), which handles null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserDto)".length.let { StringBuilder(it) }.apply { append("GeneratedJsonAdapter").append('(').append("UserDto").append(')') }.toString()
}
