/*
 * Converts RegisterPushDeviceRequest to and from a JSON object with the keys deviceAddress and
 * pushDeviceInfo. Each value is handed to a Moshi adapter that is looked up once, in the
 * constructor. fromJson reads keys in any order into locals and builds the request only after the
 * object closes, while toJson always writes both keys in a fixed order. deviceAddress may be
 * absent or null, but pushDeviceInfo must be present and non-null.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.register

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushDeviceInfoDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import vm.Util

/**
 * Moshi JSON adapter for [RegisterPushDeviceRequest].
 */
internal class RegisterPushDeviceRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterPushDeviceRequest>() {

    /**
     * The index of each name here is what selectName returns and must match the when branches in
     * fromJson: 0 is deviceAddress, 1 is pushDeviceInfo and -1 is any other key.
     */
    private val options = JsonReader.Options.of("deviceAddress", "pushDeviceInfo")
    private val nullableDeviceAddressWrapperAdapter = moshi.adapter<DeviceAddressWrapper?>(DeviceAddressWrapper::class.java,
        emptySet(), "deviceAddress")
    private val pushDeviceInfoDtoAdapter = moshi.adapter<PushDeviceInfoDto>(PushDeviceInfoDto::class.java, emptySet(),
        "pushDeviceAnalyticsInfoDto")

    override fun fromJson(reader: JsonReader): RegisterPushDeviceRequest {
        var deviceAddressWrapper: DeviceAddressWrapper? = null
        var pushDeviceInfoDto: PushDeviceInfoDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceAddressWrapper = nullableDeviceAddressWrapperAdapter.fromJson(reader)
                // A JSON null for this key fails at once. If the key repeats, each later value
                // overwrites the earlier one, so the last occurrence wins.
                1 -> pushDeviceInfoDto = pushDeviceInfoDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pushDeviceAnalyticsInfoDto", "pushDeviceInfo", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing pushDeviceInfo key is caught only here, after endObject, while a missing
        // deviceAddress simply stays null.
        return RegisterPushDeviceRequest(
            deviceAddress = deviceAddressWrapper,
            pushDeviceAnalyticsInfoDto = pushDeviceInfoDto ?: throw Util.missingProperty(
                "pushDeviceAnalyticsInfoDto",
                "pushDeviceInfo",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterPushDeviceRequest?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("deviceAddress")
        nullableDeviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.name("pushDeviceInfo")
        pushDeviceInfoDtoAdapter.toJson(writer, value_.pushDeviceAnalyticsInfoDto)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the exact result length: 21 characters for the prefix, 25 for
     * RegisterPushDeviceRequest and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(47).append("GeneratedJsonAdapter(")
        .append("RegisterPushDeviceRequest")
        .append(')')
        .toString()
}
