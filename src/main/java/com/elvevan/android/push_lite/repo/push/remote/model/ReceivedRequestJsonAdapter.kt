/*
 * Reads and writes ReceivedRequest as a JSON object with keys deviceAddress and receivedMessageId,
 * using a DeviceAddressWrapper adapter and a List<String> adapter from the given Moshi. Unknown
 * keys are skipped, and null or missing keys throw. Output always lists the two keys in the same
 * order.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import vm.c_2

class ReceivedRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceivedRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceAddress",
        "receivedMessageId",
    )

    private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
        moshi.adapter(DeviceAddressWrapper::class.java, emptySet(), "deviceAddress")

    /**
     * Types.newParameterizedType builds the List<String> type at runtime, since List::class.java
     * alone carries no element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "receivedMessageId")

    /**
     * 37 is the exact length: 21 prefix characters, 15 for ReceivedRequest and one parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ReceivedRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ReceivedRequest {
        var deviceAddress: DeviceAddressWrapper? = null
        var receivedMessageId: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceAddress = deviceAddressWrapperAdapter.fromJson(reader)
                    ?: throw c_2.v("deviceAddress",
                        "deviceAddress", reader)
                1 -> receivedMessageId = listOfStringAdapter.fromJson(reader)
                    ?: throw c_2.v("receivedMessageId",
                        "receivedMessageId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue, because the name is still unread when
                    // selectName returns -1.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReceivedRequest(
            deviceAddress = deviceAddress ?: throw c_2.n("deviceAddress",
                "deviceAddress", reader),
            receivedMessageId = receivedMessageId ?: throw c_2.n("receivedMessageId",
                "receivedMessageId", reader)
        )
    }

    /**
     * Throws instead of writing a JSON null; a caller needing null output must wrap the adapter
     * with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: ReceivedRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceAddress")
        deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.name("receivedMessageId")
        listOfStringAdapter.toJson(writer, value_.receivedMessageId)
        writer.endObject()
    }
}
