/*
 * Converts between a JSON object with a single deviceSettings key and ManageSettingResponse,
 * handing the nested value to Moshi's adapter for DeviceSettingsDto. fromJson matches each name
 * against a preselected option list, keeps the last non-null deviceSettings it reads, skips every
 * other name, and fails if the key never appeared. toJson writes that one key back.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.Util

internal class ManageSettingResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ManageSettingResponse>() {
    /**
     * selectName returns 0 for this key and -1 for any other name, which picks the branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceSettings")

    private val deviceSettingsDtoAdapter: JsonAdapter<DeviceSettingsDto> =
        moshi.adapter(
            DeviceSettingsDto::class.java,
            emptySet(),
            "deviceSettings",
        )

    override fun toJson(writer: JsonWriter, value: ManageSettingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceSettings")
        deviceSettingsDtoAdapter.toJson(
            writer,
            value.deviceSettings,
        )
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length of the result: a 21-character prefix, the 21-character type
     * name and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(")
            append("ManageSettingResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ManageSettingResponse {
        var deviceSettings: DeviceSettingsDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, while an explicit JSON null throws
                // rather than leaving the field unset.
                0 ->
                    deviceSettings =
                        deviceSettingsDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceSettings",
                                "deviceSettings",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ManageSettingResponse(
            deviceSettings =
                deviceSettings
                    ?: throw Util.missingProperty(
                        "deviceSettings",
                        "deviceSettings",
                        reader,
                    ),
        )
    }
}
