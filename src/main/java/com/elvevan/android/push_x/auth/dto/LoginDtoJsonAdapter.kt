/*
 * Converts LoginDto to and from a JSON object by hand, working on Moshi reader and writer streams.
 * fromJson matches each key against a fixed name table and collects the values into local
 * variables. It builds the DTO only after the object closes, so a missing required field is caught
 * at that point. toJson writes every property under its key in declaration order. Three delegate
 * adapters taken from the Moshi instance do the work for each value.
 */
package com.elvevan.android.push_x.auth.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.c_2

class LoginDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginDto>() {
    /**
     * The position of each name here is its branch number in fromJson, so reordering or inserting
     * a key must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscriberId",
        "subscriberIdType",
        "appPackage",
        "deviceAddress",
        "deviceUID",
        "deviceName",
        "systemName",
        "locale",
        "timezone",
        "notificationAlertAllowed"
    )
    /**
     * Each delegate is shared by all fields of its type, so the field name passed to Moshi names
     * only the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf(), "subscriberId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, setOf(), "appPackage")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, setOf(), "notificationAlertAllowed")

    /**
     * The locals start as null, so a required field that is still null afterwards means its key
     * never appeared.
     */
    override fun fromJson(reader: JsonReader): LoginDto {
        var subscriberId: String? = null
        var subscriberIdType: String? = null
        var appPackage: String? = null
        var deviceAddress: String? = null
        var deviceUID: String?= null
        var deviceName: String? = null
        var systemName: String? = null
        var locale: String? = null
        var timezone: String? = null
        var notificationAlertAllowed: Boolean?=null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> subscriberId= nullableStringAdapter.fromJson(reader)
                1 -> subscriberIdType= nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for a required string is rejected here, with the exception
                // built by c_2.v, before the loop goes on.
                2 -> appPackage= stringAdapter.fromJson(reader) ?: throw c_2.v("appPackage", "appPackage", reader)
                3 -> deviceAddress= stringAdapter.fromJson(reader) ?: throw c_2.v("deviceAddress", "deviceAddress", reader)
                4 -> deviceUID= stringAdapter.fromJson(reader) ?: throw c_2.v("deviceUID", "deviceUID", reader)
                5 -> deviceName= stringAdapter.fromJson(reader) ?: throw c_2.v("deviceName", "deviceName", reader)
                6 -> systemName= stringAdapter.fromJson(reader) ?: throw c_2.v("systemName", "systemName", reader)
                7 -> locale= nullableStringAdapter.fromJson(reader)
                8 -> timezone= nullableStringAdapter.fromJson(reader)
                9 -> notificationAlertAllowed= nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required field that is still null here was absent from the input; for example, an
        // object without deviceUID throws from c_2.n at that argument.
        return LoginDto(
            subscriberId ,
            subscriberIdType,
            appPackage ?: throw c_2.n("appPackage", "appPackage", reader),
            deviceAddress ?: throw c_2.n("deviceAddress", "deviceAddress", reader),
            deviceUID ?: throw c_2.n("deviceUID", "deviceUID", reader),
            deviceName ?: throw c_2.n("deviceName", "deviceName", reader),
            systemName ?: throw c_2.n("systemName", "systemName", reader),
            locale,
            timezone,
            notificationAlertAllowed
        )
    }

    /**
     * A null DTO is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: LoginDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriberId")
        this.nullableStringAdapter.toJson(writer, value.subscriberId)
        writer.name("subscriberIdType")
        this.nullableStringAdapter.toJson(writer, value.subscriberIdType)
        writer.name("appPackage")
        this.stringAdapter.toJson(writer, value.appPackage)
        writer.name("deviceAddress")
        this.stringAdapter.toJson(writer, value.deviceAddress)
        writer.name("deviceUID")
        this.stringAdapter.toJson(writer, value.deviceUID)
        writer.name("deviceName")
        this.stringAdapter.toJson(writer, value.deviceName)
        writer.name("systemName")
        this.stringAdapter.toJson(writer, value.systemName)
        writer.name("locale")
        this.nullableStringAdapter.toJson(writer, value.locale)
        writer.name("timezone")
        this.nullableStringAdapter.toJson(writer, value.timezone)
        writer.name("notificationAlertAllowed")
        this.nullableBooleanAdapter.toJson(writer, value.notificationAlertAllowed)
        writer.endObject()
    }

    /**
     * A capacity of 30 is the exact length: 21 for the prefix, 8 for LoginDto and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("LoginDto").append(')').toString()
    }
}
