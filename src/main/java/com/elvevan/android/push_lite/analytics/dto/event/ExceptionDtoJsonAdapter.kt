/*
 * Converts ExceptionDto to and from a JSON object with a single required values array. The array
 * is handed to a List<ValueDto> adapter that is fetched from Moshi at construction. Reading skips
 * unknown keys and requires values to be present and non-null.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ExceptionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExceptionDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("values")

    private val listOfValueDtoAdapter: JsonAdapter<List<ValueDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ValueDto::class.java), emptySet(),
            "values")

    /**
     * 34 is the exact result length: 21 for the prefix, 12 for ExceptionDto and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ExceptionDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ExceptionDto {
        reader.beginObject()
        var values: List<ValueDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null values array throws unexpectedNull, while an empty array is accepted and
                // gives an empty list.
                0 -> values = listOfValueDtoAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("values", "values", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty only after the object is fully read; for example,
        // {} fails here.
        return ExceptionDto(
            values = values ?: throw Util.missingProperty("values", "values", reader)
        )
    }

    /**
     * A null value throws and is not written; callers that need null output wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ExceptionDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        listOfValueDtoAdapter.toJson(writer, value.values)
        writer.endObject()
    }
}
