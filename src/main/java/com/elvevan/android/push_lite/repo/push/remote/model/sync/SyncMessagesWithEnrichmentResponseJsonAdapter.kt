/*
 * Converts between the sync response JSON object and SyncMessagesWithEnrichmentResponse using
 * Moshi, reading and writing five fields. The options table is built once, and fromJson uses it to
 * route each incoming name to a delegate adapter obtained from the Moshi instance. Both directions
 * use the same JSON names, so anything toJson writes can be read back by fromJson. Every field is
 * nullable and none is required.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushMessageDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SyncMessagesWithEnrichmentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SyncMessagesWithEnrichmentResponse>() {
    /**
     * The index of each name must match the when branches in fromJson. The JSON names pushMessage
     * and readMessageId are singular, while the Kotlin properties they fill are plural.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("needYetAnotherRequest",
            "nextSyncToken", "pushMessage", "readMessageId", "needSessionKey")

    /**
     * One instance serves both boolean fields, matched at indexes 0 and 4.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "needYetAnotherRequest")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nextSyncToken")

    private val nullableListOfPushMessageDtoAdapter: JsonAdapter<List<PushMessageDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PushMessageDto::class.java),
            emptySet(), "pushMessages")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "readMessageIds")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("SyncMessagesWithEnrichmentResponse")
                
        append(')') 
    }

    override fun fromJson(reader: JsonReader): SyncMessagesWithEnrichmentResponse {
        var needYetAnotherRequest: Boolean? = null
        var nextSyncToken: String? = null
        var pushMessages: List<PushMessageDto>? = null
        var readMessageIds: List<String>? = null
        var needSessionKey: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name in options, or -1 when the name is
            // not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    needYetAnotherRequest = nullableBooleanAdapter.fromJson(reader)
                }
                
                1 -> {
                    nextSyncToken = nullableStringAdapter.fromJson(reader)
                }
                
                2 -> {
                    pushMessages = nullableListOfPushMessageDtoAdapter.fromJson(reader)
                }
                
                3 -> {
                    readMessageIds = nullableListOfStringAdapter.fromJson(reader)
                }
                
                4 -> {
                    needSessionKey = nullableBooleanAdapter.fromJson(reader)
                }
                
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next name,
                    // so the loop stays in step with the object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared stays null, so an empty object {} yields a response with all
        // five fields null. If a key repeats, its last value wins because each match overwrites
        // the local.
        return SyncMessagesWithEnrichmentResponse(
                needYetAnotherRequest = needYetAnotherRequest,
                nextSyncToken = nextSyncToken,
                pushMessages = pushMessages,
                readMessageIds = readMessageIds,
                needSessionKey = needSessionKey
        )
    }

    override fun toJson(writer: JsonWriter, value: SyncMessagesWithEnrichmentResponse?) {
        if (value == null) {
            // Moshi's nullSafe() wrapper writes JSON null itself and never calls this method with
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("needYetAnotherRequest")
        nullableBooleanAdapter.toJson(writer, value.needYetAnotherRequest)
        writer.name("nextSyncToken")
        nullableStringAdapter.toJson(writer, value.nextSyncToken)
        // Each name written here must equal the matching entry in options, or fromJson would skip
        // the field when reading it back.
        writer.name("pushMessage")
        nullableListOfPushMessageDtoAdapter.toJson(writer, value.pushMessages)
        writer.name("readMessageId")
        nullableListOfStringAdapter.toJson(writer, value.readMessageIds)
        writer.name("needSessionKey")
        nullableBooleanAdapter.toJson(writer, value.needSessionKey)
        writer.endObject()
    }
}
