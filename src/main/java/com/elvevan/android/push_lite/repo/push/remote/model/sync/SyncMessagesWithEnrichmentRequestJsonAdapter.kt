/*
 * Converts SyncMessagesWithEnrichmentRequest to and from JSON with Moshi, using one adapter per
 * value type that is fetched at construction. fromJson collects each known key into a nullable
 * local and skips unknown keys. Only after the object ends does it check that batchSize and
 * deviceAddress were present, and then it builds the request. The four string fields share one
 * nullable String adapter and may be absent or null. toJson emits all six keys in declaration
 * order and expects a non-null value.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncMessagesWithEnrichmentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncMessagesWithEnrichmentRequest>() {
    /**
     * The index order here must match the numbered when branches in fromJson; inserting a name
     * would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("batchSize", "deviceAddress",
            "latitude", "longitude", "sessionKey", "syncToken")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "batchSize")

    private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
            moshi.adapter(DeviceAddressWrapper::class.java, emptySet(), "deviceAddress")

    /**
     * Shared by latitude, longitude, sessionKey and syncToken; "latitude" is only the label given
     * at lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "latitude")

    override fun toString(): String = "GeneratedJsonAdapter(SyncMessagesWithEnrichmentRequest)"

    override fun fromJson(reader: JsonReader): SyncMessagesWithEnrichmentRequest {
        var batchSize: Int? = null
        var deviceAddress: DeviceAddressWrapper? = null
        var latitude: String? = null
        var longitude: String? = null
        var sessionKey: String? = null
        var syncToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field is rejected at once rather than left for the
                // missing-property check, e.g. {"batchSize":null} fails here while {} fails only
                // after endObject.
                0 -> batchSize = intAdapter.fromJson(reader)?: throw Util.unexpectedNull("batchSize"
                        , "batchSize", reader)
                1 -> deviceAddress = deviceAddressWrapperAdapter.fromJson(reader)?: throw
                Util.unexpectedNull("deviceAddress", "deviceAddress", reader)
                2 -> latitude = nullableStringAdapter.fromJson(reader)
                3 -> longitude = nullableStringAdapter.fromJson(reader)
                4 -> sessionKey = nullableStringAdapter.fromJson(reader)
                5 -> syncToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local stays null only when its key never appeared, so these Elvis throws report an
        // absent required key, separate from the null case above; a duplicate key keeps its last
        // value.
        return SyncMessagesWithEnrichmentRequest(
                batchSize = batchSize ?: throw Util.missingProperty("batchSize", "batchSize",
                reader),
                deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress",
                "deviceAddress", reader),
                latitude = latitude,
                longitude = longitude,
                sessionKey = sessionKey,
                syncToken = syncToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncMessagesWithEnrichmentRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("batchSize")
        intAdapter.toJson(writer, value_.batchSize)
        writer.name("deviceAddress")
        deviceAddressWrapperAdapter.toJson(writer, value_.deviceAddress)
        writer.name("latitude")
        nullableStringAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableStringAdapter.toJson(writer, value_.longitude)
        writer.name("sessionKey")
        nullableStringAdapter.toJson(writer, value_.sessionKey)
        writer.name("syncToken")
        nullableStringAdapter.toJson(writer, value_.syncToken)
        writer.endObject()
    }
}
