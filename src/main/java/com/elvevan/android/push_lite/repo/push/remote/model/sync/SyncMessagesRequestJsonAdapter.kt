/*
 * Serializes SyncMessagesRequest as a JSON object with batchSize, deviceAddress, sessionKey and
 * syncToken, using one Moshi adapter per value type, so the two string fields share one nullable
 * adapter. fromJson gathers the fields in any key order into nullable locals, skips unknown keys
 * and builds the request after endObject. batchSize and deviceAddress are required and non-null,
 * while the two strings stay null when absent.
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
 * Moshi JSON adapter for [SyncMessagesRequest].
 */
class SyncMessagesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncMessagesRequest>() {

    /**
     * Positions 0 to 3 here are the indices matched by the when in fromJson, so reordering these
     * names means renumbering those branches.
     */
    private val options = JsonReader.Options.of("batchSize", "deviceAddress", "sessionKey", "syncToken")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "batchSize")
    private val deviceAddressWrapperAdapter = moshi.adapter<DeviceAddressWrapper>(DeviceAddressWrapper::class.java, emptySet(), "deviceAddress")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "sessionKey")

    override fun fromJson(reader: JsonReader): SyncMessagesRequest {
        // batchSize is boxed so that null can mean "not yet seen", which lets the check after the
        // loop tell an absent key apart from a value of 0.
        var batchSize: Int? = null
        var deviceAddressWrapper: DeviceAddressWrapper? = null
        var sessionKey: String? = null
        var syncToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> batchSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batchSize", "batchSize", reader)
                1 -> deviceAddressWrapper = deviceAddressWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAddress", "deviceAddress", reader)
                // An absent key and an explicit JSON null end up the same here, since both leave
                // sessionKey null.
                2 -> sessionKey = nullableStringAdapter.fromJson(reader)
                3 -> syncToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return SyncMessagesRequest(
            batchSize = batchSize ?: throw Util.missingProperty("batchSize", "batchSize", reader),
            deviceAddress = deviceAddressWrapper ?: throw Util.missingProperty("deviceAddress", "deviceAddress", reader),
            sessionKey = sessionKey,
            syncToken = syncToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncMessagesRequest?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("batchSize")
        intAdapter.toJson(writer, value_.batchSize)
        writer.name("deviceAddress")
        deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.name("sessionKey")
        // Both string keys are always named before their values. A null value goes through the
        // nullable adapter, and with Moshi's default writer settings the pending name is then
        // dropped from the output.
        nullableStringAdapter.toJson(writer, value_.sessionKey)
        writer.name("syncToken")
        nullableStringAdapter.toJson(writer, value_.syncToken)
        writer.endObject()
    }

    /**
     * The capacity of 41 is 21 prefix characters, 19 for SyncMessagesRequest and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(41).append("GeneratedJsonAdapter(")
        .append("SyncMessagesRequest")
        .append(')')
        .toString()
}
