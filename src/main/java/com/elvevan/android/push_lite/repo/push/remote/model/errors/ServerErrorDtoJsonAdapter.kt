/*
 * Moshi adapter that reads and writes ServerErrorDto as a JSON object with two optional keys. It
 * passes field values to adapters fetched from the Moshi instance at construction: a nullable
 * String adapter for serviceError and a nullable SystemErrorDto adapter for systemError. fromJson
 * fills each property from its key when that key is present, so a missing key leaves the property
 * null.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ServerErrorDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServerErrorDto>() {
    /**
     * The order here matters: selectName returns 0 for serviceError and 1 for systemError, which
     * matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceError", "systemError")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "serviceError")

    private val nullableSystemErrorDtoAdapter: JsonAdapter<SystemErrorDto?> = moshi.adapter(SystemErrorDto::class.java, kotlin.collections.emptySet(), "systemError")

    override fun toJson(writer: JsonWriter, value_: ServerErrorDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written on every call, in the fixed order serviceError, then systemError.
        writer.beginObject()
        writer.name("serviceError")
        nullableStringAdapter.toJson(writer, value_.serviceError)

        writer.name("systemError")
        nullableSystemErrorDtoAdapter.toJson(writer, value_.systemError)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ServerErrorDto").append(')')
        }

    override fun fromJson(reader: JsonReader): ServerErrorDto {
        reader.beginObject()
        var serviceError: String? = null
        var systemError: SystemErrorDto? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceError = nullableStringAdapter.fromJson(reader)
                1 -> systemError = nullableSystemErrorDtoAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property is required, so an empty object {} yields ServerErrorDto(null, null).
        return ServerErrorDto(
            serviceError = serviceError,
            systemError = systemError
        )
    }
}
