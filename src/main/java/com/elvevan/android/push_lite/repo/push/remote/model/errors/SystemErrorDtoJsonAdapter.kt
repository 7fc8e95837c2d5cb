/*
 * Moshi adapter that converts SystemErrorDto to and from a JSON object with required errorCode and
 * errorDescription keys. One non-null String adapter, fetched from Moshi at construction, serves
 * both properties. fromJson collects each key into a local nullable and builds the DTO only after
 * the object ends. A key that is missing or read as null throws the exception that Util supplies,
 * so no partly filled SystemErrorDto is returned.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.Util

internal class SystemErrorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemErrorDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "errorDescription")

    /**
     * The adapter is named for errorCode but is also used for errorDescription, because both
     * properties have the String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "errorCode")

    override fun toJson(writer: JsonWriter, value_: SystemErrorDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)

        writer.name("errorDescription")
        stringAdapter.toJson(writer, value_.errorDescription)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("SystemErrorDto").append(')')
        }

    override fun fromJson(reader: JsonReader): SystemErrorDto {
        reader.beginObject()
        var errorCode: String? = null
        var errorDescription: String? = null
        // Unknown keys are skipped, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errorCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "errorCode", reader)

                1 -> errorDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorDescription", "errorDescription", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so an object that lacks both keys reports
        // errorCode first.
        return SystemErrorDto(
            errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
            errorDescription = errorDescription ?: throw Util.missingProperty("errorDescription", "errorDescription", reader)
        )
    }
}
