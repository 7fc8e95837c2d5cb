/*
 * Reads and writes LogoutDto as a JSON object through Moshi streams, with one shared string
 * adapter for all five fields. fromJson gathers the values by key index, then checks after the
 * object closes that every field appeared. toJson emits all five keys in declaration order.
 */
package com.elvevan.android.push_x.auth.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.c_2

class LogoutDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogoutDto>() {
    /**
     * Positions 0 to 4 here are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appPackage",
        "deviceAddress",
        "deviceUID",
        "subscriberId",
        "subscriberIdType"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "appPackage")

    /**
     * Inside run the receiver is the reader, so this@LogoutDtoJsonAdapter is needed to reach the
     * adapter's own options.
     */
    override fun fromJson(reader: JsonReader): LogoutDto = reader.run {
        var appPackage: String? = null
        var deviceAddress: String? = null
        var deviceUID: String?= null
        var subscriberId: String? = null
        var subscriberIdType: String? = null
        beginObject()
        while (hasNext()) {
            // An unrecognised key gives -1 and is skipped together with its value; a repeated key
            // keeps its last value.
            when (reader.selectName(this@LogoutDtoJsonAdapter.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Every field is required, so an explicit null for any key fails at once through
                // c_2.v.
                0 -> appPackage = stringAdapter.fromJson(reader) ?: throw c_2.v("appPackage", "appPackage", reader)
                1 -> deviceAddress = stringAdapter.fromJson(reader) ?: throw c_2.v("deviceAddress", "deviceAddress", reader)
                2 -> deviceUID = stringAdapter.fromJson(reader) ?: throw c_2.v("deviceUID", "deviceUID", reader)
                3 -> subscriberId = stringAdapter.fromJson(reader) ?: throw c_2.v("subscriberId", "subscriberId", reader)
                4 -> subscriberIdType = stringAdapter.fromJson(reader) ?: throw c_2.v("subscriberIdType", "subscriberIdType", reader)
            }
        }
        endObject()
        // A field that is still null here never appeared in the input; for example, an object
        // without subscriberIdType fails through c_2.n at that argument.
        LogoutDto(
            appPackage = appPackage ?: throw c_2.n("appPackage", "appPackage", reader),
            deviceAddress = deviceAddress ?: throw c_2.n("deviceAddress", "deviceAddress", reader),
            deviceUID = deviceUID ?: throw c_2.n("deviceUID", "deviceUID", reader),
            subscriberId = subscriberId ?: throw c_2.n("subscriberId", "subscriberId", reader),
            subscriberIdType = subscriberIdType ?: throw c_2.n("subscriberIdType", "subscriberIdType", reader)
        )
    }

    /**
     * Writing a null DTO throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LogoutDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appPackage")
        this.stringAdapter.toJson(writer, value.appPackage)
        writer.name("deviceAddress")
        this.stringAdapter.toJson(writer, value.deviceAddress)
        writer.name("deviceUID")
        this.stringAdapter.toJson(writer, value.deviceUID)
        writer.name("subscriberId")
        this.stringAdapter.toJson(writer, value.subscriberId)
        writer.name("subscriberIdType")
        this.stringAdapter.toJson(writer, value.subscriberIdType)
        writer.endObject()
    }

    /**
     * A capacity of 31 matches the result: 21 prefix characters, 9 for LogoutDto and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("LogoutDto").append(')').toString()
    }
}
