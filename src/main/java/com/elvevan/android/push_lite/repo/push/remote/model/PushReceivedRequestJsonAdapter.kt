/*
 * Converts PushReceivedRequest to and from a JSON object keyed deviceAddress, lib and
 * serverMessageId, handing each value to an adapter taken from the Moshi instance at construction.
 * fromJson collects keys in any order into nullable locals and builds the object only after the
 * closing brace. toJson writes the three keys in that fixed order.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import vm.c_2

internal class PushReceivedRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushReceivedRequest>() {
    /**
     * Position matters: selectName returns 0, 1 or 2 by index in this list to pick the when branch
     * in fromJson, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceAddress",
        "lib",
        "serverMessageId",
    )

    private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
        moshi.adapter(DeviceAddressWrapper::class.java,
            emptySet(), "deviceAddressWrapper")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "lib")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "serverMessageId")

    /**
     * Capacity 41 fits exactly: 21 characters of prefix, 19 for PushReceivedRequest and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PushReceivedRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): PushReceivedRequest {
        var deviceAddressWrapper: DeviceAddressWrapper? = null
        var lib: String? = null
        var serverMessageId: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its last value. An explicit JSON null makes the adapter
                // return null, which throws at once via c_2.v with the property name, the JSON key
                // and the reader.
                0 -> deviceAddressWrapper = deviceAddressWrapperAdapter.fromJson(reader) ?:
                        throw c_2.v("deviceAddressWrapper", "deviceAddress", reader)
                1 -> lib = stringAdapter.fromJson(reader) ?:
                        throw c_2.v("lib", "lib", reader)
                2 -> serverMessageId = listOfStringAdapter.fromJson(reader) ?:
                        throw c_2.v("serverMessageId", "serverMessageId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the whole object is caught only here, after endObject, through c_2.n.
        return PushReceivedRequest(
            deviceAddressWrapper = deviceAddressWrapper ?:
            throw c_2.n("deviceAddressWrapper", "deviceAddress", reader),
            lib = lib ?: throw c_2.n("lib", "lib", reader),
            serverMessageId = serverMessageId ?:
            throw c_2.n("serverMessageId", "serverMessageId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushReceivedRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceAddress")
        deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddressWrapper)
        writer.name("lib")
        stringAdapter.toJson(writer, value_.lib)
        writer.name("serverMessageId")
        listOfStringAdapter.toJson(writer, value_.serverMessageId)
        writer.endObject()
    }
}
