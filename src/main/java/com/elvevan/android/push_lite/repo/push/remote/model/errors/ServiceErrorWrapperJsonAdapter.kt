/*
 * Moshi adapter for ServiceErrorWrapper, whose single serviceError key must be present and
 * non-null. It reads and writes through one String adapter taken from Moshi at construction.
 * fromJson fails in two ways: a value that the String adapter reads as null throws from
 * Util.unexpectedNull at once, while a key absent from the object throws from Util.missingProperty
 * after the whole object has been consumed.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.errors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.Util

internal class ServiceErrorWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceErrorWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceError")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "serviceError")

    override fun toJson(writer: JsonWriter, value_: ServiceErrorWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceError")
        stringAdapter.toJson(writer, value_.serviceError)

        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("ServiceErrorWrapper").append(')')
        }

    override fun fromJson(reader: JsonReader): ServiceErrorWrapper {
        reader.beginObject()
        // It starts as null so that a missing key can be detected after the loop and reported
        // through missingProperty.
        var serviceError: String? = null
        // Unknown keys are skipped, and a repeated serviceError keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceError = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceError", "serviceError", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServiceErrorWrapper(
            serviceError = serviceError ?: throw Util.missingProperty("serviceError", "serviceError", reader)
        )
    }
}
