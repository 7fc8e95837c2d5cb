/*
 * Maps ManageSettingRequest to and from JSON, passing its single nested object to a
 * PushDeviceAnalyticsInfoDto adapter from Moshi. Parsing accepts the key anywhere in the object
 * and ignores unknown ones, but throws if pushDeviceInfo is null or missing.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.Util

internal class ManageSettingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ManageSettingRequest>() {
    /**
     * With one name listed, selectName yields 0 for pushDeviceInfo and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pushDeviceInfo")

    private val pushDeviceAnalyticsInfoDtoAdapter: JsonAdapter<PushDeviceAnalyticsInfoDto> =
        moshi.adapter(PushDeviceAnalyticsInfoDto::class.java, emptySet(), "pushDeviceInfo")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ManageSettingRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ManageSettingRequest {
        var pushDeviceInfo: PushDeviceAnalyticsInfoDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, separate from the missing-key error raised
                // after the loop.
                0 -> pushDeviceInfo = pushDeviceAnalyticsInfoDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushDeviceInfo", "pushDeviceInfo", reader)
                -1 -> {
                    // Skips the unknown key and its whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ManageSettingRequest(
            pushDeviceInfo = pushDeviceInfo ?: throw Util.missingProperty("pushDeviceInfo", "pushDeviceInfo", reader)
        )
    }

    /**
     * Writing a null request throws; callers that need null output must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ManageSettingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushDeviceInfo")
        pushDeviceAnalyticsInfoDtoAdapter.toJson(writer, value_.pushDeviceInfo)
        writer.endObject()
    }
}
