/*
 * Reads and writes PushMessageDto JSON. During fromJson, each of the eight properties is tracked
 * in a local variable, and the object is built only after the whole JSON object has been consumed.
 * Field values are parsed by delegate adapters taken from the supplied Moshi at construction, and
 * properties of the same type share one adapter. toJson calls writer.name for all eight properties
 * in a fixed order.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import vm.Util

class PushMessageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushMessageDto>() {
  /**
   * The position in this list is the index that selectName returns, so the when branches 0 to 7
   * must stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fullMessage",
      "messageId", "read", "secured", "sentAt", "sessionKey", "shortMessage", "pushAttributes")

  /**
   * Shared by fullMessage and sessionKey, both nullable.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fullMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  /**
   * Shared by read and secured.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "read")

  private val sentAtDtoAdapter: JsonAdapter<SentAtDto> = moshi.adapter(SentAtDto::class.java,
      emptySet(), "sentAt")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "pushAttributes")

  /**
   * Capacity 36 is the exact length of GeneratedJsonAdapter(PushMessageDto), which is 21 + 14 + 1
   * characters.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PushMessageDto").append(')') }

  /**
   * Each property starts as null, so a required one that is still null after the loop means its
   * name never appeared.
   */
  override fun fromJson(reader: JsonReader): PushMessageDto {
    var fullMessage: String? = null
    var messageId: String? = null
    var read: Boolean? = null
    var secured: Boolean? = null
    var sentAt: SentAtDto? = null
    var sessionKey: String? = null
    var shortMessage: String? = null
    var pushAttributes: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last occurrence wins. An explicit
      // JSON null for messageId, read, secured, sentAt or shortMessage throws at once instead of
      // waiting for the missing-property check.
      when (reader.selectName(options)) {
        0 -> fullMessage = nullableStringAdapter.fromJson(reader)
        1 -> messageId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("messageId", "messageId", reader)

        2 -> read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("read", "read",
            reader)

        3 -> secured = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secured",
            "secured", reader)

        4 -> sentAt = sentAtDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentAt",
            "sentAt", reader)

        5 -> sessionKey = nullableStringAdapter.fromJson(reader)
        6 -> shortMessage = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("shortMessage", "shortMessage", reader)

        7 -> pushAttributes = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unmatched name and its whole value, nested or not, are skipped so unknown
          // keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nullable properties pass through as read, while an absent required one throws
    // missingProperty. For example, an object with no sentAt key fails here even if every other
    // field parsed.
    return PushMessageDto(
        fullMessage = fullMessage,
        messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
        read = read ?: throw Util.missingProperty("read", "read", reader),
        secured = secured ?: throw Util.missingProperty("secured", "secured", reader),
        sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sentAt", reader),
        sessionKey = sessionKey,
        shortMessage = shortMessage ?: throw Util.missingProperty("shortMessage", "shortMessage",
            reader),
        pushAttributes = pushAttributes
    )
  }

  override fun toJson(writer: JsonWriter, value: PushMessageDto?) {
    // Only non-null messages are accepted; callers writing a possibly null value need the nullSafe
    // wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fullMessage")
    nullableStringAdapter.toJson(writer, value.fullMessage)
    writer.name("messageId")
    stringAdapter.toJson(writer, value.messageId)
    writer.name("read")
    booleanAdapter.toJson(writer, value.read)
    writer.name("secured")
    booleanAdapter.toJson(writer, value.secured)
    writer.name("sentAt")
    sentAtDtoAdapter.toJson(writer, value.sentAt)
    writer.name("sessionKey")
    nullableStringAdapter.toJson(writer, value.sessionKey)
    writer.name("shortMessage")
    stringAdapter.toJson(writer, value.shortMessage)
    writer.name("pushAttributes")
    nullableMapOfStringStringAdapter.toJson(writer, value.pushAttributes)
    writer.endObject()
  }
}
