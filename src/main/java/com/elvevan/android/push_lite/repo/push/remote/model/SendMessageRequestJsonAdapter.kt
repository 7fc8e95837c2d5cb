/*
 * Maps SendMessageRequest to a JSON object with keys deviceAddress, content and systemType and
 * back, through three adapters taken from the supplied Moshi. fromJson gathers values into
 * nullable locals, skips unknown keys and builds the request after endObject. A null value
 * therefore fails as it is read, while a missing key fails only at construction.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.c_2

class SendMessageRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SendMessageRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceAddress",
        "content",
        "systemType",
    )

    private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
        moshi.adapter(DeviceAddressWrapper::class.java,
            emptySet(), "deviceAddress")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "content")

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, so this asks Moshi for its
     * boolean adapter. The label isSystemMessage is the Kotlin property name, not the JSON key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSystemMessage")

    /**
     * 40 = 21 prefix characters + 18 for SendMessageRequest + 1 parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SendMessageRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SendMessageRequest {
        var deviceAddress: DeviceAddressWrapper? = null
        var content: String? = null
        var isSystemMessage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceAddress = deviceAddressWrapperAdapter.fromJson(reader) ?:
                        throw c_2.v("deviceAddress", "deviceAddress",
                            reader)
                1 -> content = stringAdapter.fromJson(reader) ?:
                        throw c_2.v("content",
                            "content", reader)
                // The error calls pass both names, isSystemMessage and systemType, because the
                // property and the key differ. Duplicate keys keep the last value read.
                2 -> isSystemMessage = booleanAdapter.fromJson(reader) ?:
                        throw c_2.v("isSystemMessage",
                            "systemType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SendMessageRequest(
            deviceAddress = deviceAddress ?: throw c_2.n("deviceAddress",
                "deviceAddress", reader),
            content = content ?: throw c_2.n("content", "content", reader),
            isSystemMessage = isSystemMessage ?: throw c_2.n("isSystemMessage",
                "systemType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendMessageRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceAddress")
        deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        // The key written here must match the options entry, so that output read back by fromJson
        // lands in branch 2.
        writer.name("systemType")
        booleanAdapter.toJson(writer, value_.isSystemMessage)
        writer.endObject()
    }
}
