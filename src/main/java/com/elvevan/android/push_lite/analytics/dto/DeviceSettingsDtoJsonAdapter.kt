/*
 * Reads and writes DeviceSettingsDto as JSON, tracking in a bitmask whether sendRemoteEvents was
 * present. When it was, the ordinary constructor is called; when it was not, a cached reflective
 * constructor lets the Kotlin default fill the value.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import vm.Util

internal class DeviceSettingsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceSettingsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sendRemoteEvents")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "sendRemoteEvents")

    @Volatile
    private var constructorRef: Constructor<DeviceSettingsDto>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DeviceSettingsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceSettingsDto {
        var sendRemoteEvents = false
        // A set bit 0 means parameter 0 still needs its default; the other bits are never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sendRemoteEvents =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendRemoteEvents", "sendRemoteEvents", reader)
                    // Clears bit 0: -1 and -2 gives -2, marking the value as supplied.
                    mask = mask and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the field was absent, the synthetic default-arguments constructor applies the default value
        return if (mask == -2) {
            DeviceSettingsDto(sendRemoteEvents)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = (constructorRef ?: DeviceSettingsDto::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
            // Example: input {} leaves mask at -1, so this constructor gets false with bit 0 set
            // and substitutes the declared default, also false; the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(sendRemoteEvents, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeviceSettingsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sendRemoteEvents")
        booleanAdapter.toJson(writer, value_.sendRemoteEvents)
        writer.endObject()
    }
}
