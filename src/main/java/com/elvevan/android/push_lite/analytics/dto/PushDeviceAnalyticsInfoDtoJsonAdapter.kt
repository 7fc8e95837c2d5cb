/*
 * Reads and writes PushDeviceAnalyticsInfoDto as a flat JSON object with five keys, using one
 * String adapter for the four text fields and an int adapter for platform. fromJson collects each
 * value into a nullable local, accepting keys in any order, and builds the DTO only after the
 * object closes, so every field must have appeared with a non-null value. toJson emits the keys in
 * a fixed order: appPackage, deviceUid, platform, providerUid, deviceAddress.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.Util

class PushDeviceAnalyticsInfoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PushDeviceAnalyticsInfoDto>() {
    /**
     * The index selectName returns follows this list, 0 for appPackage through 4 for
     * deviceAddress, matching the branches in fromJson; reordering it without reordering those
     * branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "appPackage",
            "deviceUid",
            "platform",
            "providerUid",
            "deviceAddress",
        )

    /**
     * This one adapter instance serves all four String fields, not just appPackage.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "appPackage",
        )

    /**
     * Int::class.javaPrimitiveType requests the primitive int adapter, so platform is written as a
     * plain JSON number.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "platform",
        )

    /**
     * A null value throws instead of writing JSON null; no property is checked for null because
     * each one is non-null.
     */
    override fun toJson(writer: JsonWriter, value: PushDeviceAnalyticsInfoDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appPackage")
        stringAdapter.toJson(
            writer,
            value.appPackage,
        )
        writer.name("deviceUid")
        stringAdapter.toJson(
            writer,
            value.deviceUid,
        )
        writer.name("platform")
        intAdapter.toJson(
            writer,
            value.platform,
        )
        writer.name("providerUid")
        stringAdapter.toJson(
            writer,
            value.providerUid,
        )
        writer.name("deviceAddress")
        stringAdapter.toJson(
            writer,
            value.deviceAddress,
        )
        writer.endObject()
    }

    /**
     * Capacity 48 matches the result length: 21 for the prefix, 26 for PushDeviceAnalyticsInfoDto
     * and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(")
            append("PushDeviceAnalyticsInfoDto")
            append(')')
        }

    /**
     * Locals stay null until their key is read, so after the loop a null means that key never
     * appeared.
     */
    override fun fromJson(reader: JsonReader): PushDeviceAnalyticsInfoDto {
        var appPackage: String? = null
        var deviceUid: String? = null
        var platform: Int? = null
        var providerUid: String? = null
        var deviceAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice the later value wins, since each branch simply reassigns
                // its local.
                0 ->
                    appPackage =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "appPackage",
                                "appPackage",
                                reader,
                            )

                1 ->
                    deviceUid =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceUid",
                                "deviceUid",
                                reader,
                            )

                2 ->
                    platform =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "platform",
                                "platform",
                                reader,
                            )

                3 ->
                    providerUid =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "providerUid",
                                "providerUid",
                                reader,
                            )

                4 ->
                    deviceAddress =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceAddress",
                                "deviceAddress",
                                reader,
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next name,
                    // so unknown keys are passed over without error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated top to bottom, so when several keys are missing the first in
        // this list is reported; for input {} that is appPackage.
        return PushDeviceAnalyticsInfoDto(
            appPackage =
                appPackage
                    ?: throw Util.missingProperty(
                        "appPackage",
                        "appPackage",
                        reader,
                    ),
            deviceUid =
                deviceUid
                    ?: throw Util.missingProperty(
                        "deviceUid",
                        "deviceUid",
                        reader,
                    ),
            platform =
                platform
                    ?: throw Util.missingProperty(
                        "platform",
                        "platform",
                        reader,
                    ),
            providerUid =
                providerUid
                    ?: throw Util.missingProperty(
                        "providerUid",
                        "providerUid",
                        reader,
                    ),
            deviceAddress =
                deviceAddress
                    ?: throw Util.missingProperty(
                        "deviceAddress",
                        "deviceAddress",
                        reader,
                    ),
        )
    }
}
