/*
 * Reads and writes ResetCounterSyncRequest as a JSON object whose only known key, deviceAddress,
 * is handed to a DeviceAddressWrapper adapter looked up from Moshi in the constructor. fromJson
 * collects that value, skips unknown keys and builds the request only once the object is closed,
 * so the key is required and may not be null.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import vm.Util

/**
 * Moshi JSON adapter for [ResetCounterSyncRequest].
 */
class ResetCounterSyncRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetCounterSyncRequest>() {

    private val options = JsonReader.Options.of("deviceAddress")
    private val deviceAddressWrapperAdapter = moshi.adapter<DeviceAddressWrapper>(DeviceAddressWrapper::class.java, emptySet(), "deviceAddress")

    override fun fromJson(reader: JsonReader): ResetCounterSyncRequest {
        var deviceAddressWrapper: DeviceAddressWrapper? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only name in options. A JSON null throws here at once, while an
                // absent key is reported only after the loop ends.
                0 -> deviceAddressWrapper = deviceAddressWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAddress", "deviceAddress", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ResetCounterSyncRequest(
            deviceAddress = deviceAddressWrapper ?: throw Util.missingProperty("deviceAddress", "deviceAddress", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetCounterSyncRequest?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("deviceAddress")
        deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.endObject()
    }

    /**
     * The capacity of 45 is 21 prefix characters, 23 for ResetCounterSyncRequest and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = StringBuilder(45).append("GeneratedJsonAdapter(")
        .append("ResetCounterSyncRequest")
        .append(')')
        .toString()
}
