/*
 * Converts SendMessageResponse to and from a JSON object with the keys messageId and sentAt, using
 * Moshi. Each field is read and written by an adapter that is obtained from the Moshi instance at
 * construction. fromJson accepts the keys in any order and skips unknown ones. It builds the
 * response only after the object closes.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.SentAtDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.c_2

class SendMessageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendMessageResponse>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is messageId, 1 is sentAt, and
     * -1 is an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageId", "sentAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")

    private val sentAtDtoAdapter: JsonAdapter<SentAtDto> = moshi.adapter(SentAtDto::class.java, emptySet(), "sentAt")

    override fun toJson(writer: JsonWriter, value: SendMessageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messageId")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("sentAt")
        sentAtDtoAdapter.toJson(writer, value.sentAt)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SendMessageResponse {
        var messageId: String? = null
        var sentAt: SentAtDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present but null throws here via c_2.v. A key that is absent is
                // caught later, at construction.
                0 -> messageId = stringAdapter.fromJson(reader) ?: throw c_2.v("messageId", "messageId", reader)

                1 -> sentAt = sentAtDtoAdapter.fromJson(reader) ?: throw c_2.v("sentAt", "sentAt", reader)
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject. A duplicated key keeps the last
        // value that was read.
        return SendMessageResponse(messageId = messageId ?: throw c_2.n("messageId", "messageId", reader), sentAt = sentAt ?: throw c_2.n("sentAt", "sentAt", reader))
    }

    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(").append("SendMessageResponse").append(')').toString()
    }
}
