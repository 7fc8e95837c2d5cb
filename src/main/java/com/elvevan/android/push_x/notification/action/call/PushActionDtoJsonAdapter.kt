/*
 * Converts PushActionDto to and from JSON with Moshi, matching keys through a prebuilt options
 * table and passing each value to a String adapter. Reading gathers the four fields into locals,
 * fails on a missing or null required field, and records in a bitmask whether actionTitle
 * appeared. If it appeared, the primary constructor is called directly; if not, a reflected
 * defaults constructor, cached in a volatile field, supplies the null default. Writing emits all
 * four keys in a fixed order.
 */
package com.elvevan.android.push_x.notification.action.call

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushActionDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushActionDto>() {
  /**
   * The order here sets the indexes selectName returns in fromJson, so 0 to 3 map to action,
   * deviceAddress, serverMessageId and actionTitle.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "deviceAddress",
      "serverMessageId", "actionTitle")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actionTitle")

  /**
   * Volatile so that a constructor stored by one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<PushActionDto>? = null

  override fun fromJson(reader: JsonReader): PushActionDto {
    reader.beginObject()
    var action: String? = null
    var deviceAddress: String? = null
    var serverMessageId: String? = null
    var actionTitle: String? = null
    // Each set bit asks the defaults constructor to use that parameter's default; -1 has every bit
    // set, and clearing bit 3 (value 8) for actionTitle gives -9.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once, while an absent key is only caught
        // after the loop.
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        1 -> deviceAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAddress",
            "deviceAddress", reader)
        2 -> serverMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverMessageId",
            "serverMessageId", reader)
        3 -> {
          actionTitle = nullableStringAdapter.fromJson(reader)
          // Marks actionTitle as explicitly present
          mask0 = -9
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -9 means actionTitle was seen, so the plain constructor takes its value, even a null.
    if (mask0 == -9) {
      return PushActionDto(
          action = action ?: throw Util.missingProperty("action", "action", reader),
          deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress", "deviceAddress",
              reader),
          serverMessageId = serverMessageId ?: throw Util.missingProperty("serverMessageId",
              "serverMessageId", reader),
          actionTitle = actionTitle
      )
    }
    // actionTitle was absent: use the defaults constructor
    val localConstructor: Constructor<PushActionDto> = this.constructorRef
        ?: PushActionDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 is still -1 here, so the constructor substitutes actionTitle's default, and the final
    // null fills the marker parameter.
    return localConstructor.newInstance(
        action ?: throw Util.missingProperty("action", "action", reader),
        deviceAddress ?: throw Util.missingProperty("deviceAddress", "deviceAddress", reader),
        serverMessageId ?: throw Util.missingProperty("serverMessageId", "serverMessageId", reader),
        actionTitle,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * A null value is rejected rather than written, and the actionTitle key is passed to the writer
   * even when its value is null.
   */
  override fun toJson(writer: JsonWriter, value: PushActionDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("deviceAddress")
    stringAdapter.toJson(writer, value.deviceAddress)
    writer.name("serverMessageId")
    stringAdapter.toJson(writer, value.serverMessageId)
    writer.name("actionTitle")
    nullableStringAdapter.toJson(writer, value.actionTitle)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PushActionDto").append(')')
  }
}
