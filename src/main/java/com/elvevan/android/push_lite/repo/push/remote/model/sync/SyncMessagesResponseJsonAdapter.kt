/*
 * Converts the sync response between JSON and SyncMessagesResponse with Moshi, working by hand.
 * fromJson walks one JSON object and matches each key against a fixed name table. It hands each
 * value to a per-type adapter that is fetched once from the Moshi instance at construction, then
 * builds the result after the object closes. toJson writes the same five keys in a fixed order
 * through those same adapters. Nothing is required: a missing key or a JSON null leaves that value
 * null, and unknown keys are skipped.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushMessageDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SyncMessagesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncMessagesResponse>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order; the JSON keys "pushMessage" and "readMessageId" are singular
     * while the model properties are plural.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("needYetAnotherRequest",
            "nextSyncToken", "pushMessage", "readMessageId", "needSessionKey")

    /**
     * javaObjectType asks for the boxed Boolean so the adapter can yield null; this one instance
     * serves both needYetAnotherRequest and needSessionKey.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "needYetAnotherRequest")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "nextSyncToken")

    private val nullableListOfPushMessageDtoAdapter: JsonAdapter<List<PushMessageDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PushMessageDto::class.java),
            emptySet(), "pushMessages")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "readMessageIds")

    override fun toString(): String = "GeneratedJsonAdapter(SyncMessagesResponse)"

    override fun fromJson(reader: JsonReader): SyncMessagesResponse {
        var needYetAnotherRequest: Boolean? = null
        var nextSyncToken: String? = null
        var pushMessages: List<PushMessageDto>? = null
        var readMessageIds: List<String>? = null
        var needSessionKey: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options; if a key repeats, the later value
            // overwrites the earlier one, e.g. {"nextSyncToken":"a","nextSyncToken":"b"} yields
            // "b".
            when (reader.selectName(options)) {
                0 -> needYetAnotherRequest = nullableBooleanAdapter.fromJson(reader)
                1 -> nextSyncToken = nullableStringAdapter.fromJson(reader)
                2 -> pushMessages = nullableListOfPushMessageDtoAdapter.fromJson(reader)
                3 -> readMessageIds = nullableListOfStringAdapter.fromJson(reader)
                4 -> needSessionKey = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no required-field check, so an empty object {} yields a response whose five
        // values are all null.
        return SyncMessagesResponse(
                needYetAnotherRequest = needYetAnotherRequest,
                nextSyncToken = nextSyncToken,
                pushMessages = pushMessages,
                readMessageIds = readMessageIds,
                needSessionKey = needSessionKey
        )
    }

    override fun toJson(writer: JsonWriter, value_: SyncMessagesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        // All five keys are written even when the value is null; whether a null entry actually
        // appears in the output is left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("needYetAnotherRequest")
        nullableBooleanAdapter.toJson(writer, value_.needYetAnotherRequest)
        writer.name("nextSyncToken")
        nullableStringAdapter.toJson(writer, value_.nextSyncToken)
        writer.name("pushMessage")
        nullableListOfPushMessageDtoAdapter.toJson(writer, value_.pushMessages)
        writer.name("readMessageId")
        nullableListOfStringAdapter.toJson(writer, value_.readMessageIds)
        writer.name("needSessionKey")
        nullableBooleanAdapter.toJson(writer, value_.needSessionKey)
        writer.endObject()
    }
}
