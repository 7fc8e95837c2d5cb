/*
 * Reads and writes SdkDto as a JSON object with required name and version strings through Moshi.
 * fromJson takes keys in any order and skips unknown ones. An explicit null fails at once, while
 * an absent key fails only after the object ends. toJson rejects a null value and writes both
 * names in a fixed order.
 */
package com.elvevan.android.push_lite.analytics.dto.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.Util

@Suppress("unused")
internal class SdkDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SdkDto>() {

    private val options = JsonReader.Options.of("name", "version")

    /**
     * One String adapter serves both name and version.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): SdkDto {
        var name: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Discards the unknown key together with its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only here, so a duplicated key simply keeps its last value.
        return SdkDto(name ?: throw Util.missingProperty("name", "name", reader), version ?: throw Util.missingProperty("version", "version", reader))
    }

    override fun toJson(writer: JsonWriter, value: SdkDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SdkDto)".length.let { StringBuilder(it) }.apply { append("GeneratedJsonAdapter").append('(').append("SdkDto").append(')') }.toString()
}
