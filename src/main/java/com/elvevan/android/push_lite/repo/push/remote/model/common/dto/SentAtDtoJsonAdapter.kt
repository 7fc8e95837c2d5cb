/*
 * Reads and writes SentAtDto JSON, reading millis through Moshi's long adapter and ignoring any
 * other keys. A missing or null millis fails the parse.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.Util

class SentAtDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SentAtDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("millis")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "millis")

  /**
   * Capacity 31 matches GeneratedJsonAdapter(SentAtDto), which is 21 + 9 + 1 characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("SentAtDto").append(')') }

  override fun fromJson(reader: JsonReader): SentAtDto {
    // Stays null unless a millis key is read; if the key repeats, the last value is kept.
    var millis: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> millis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("millis", "millis",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unmatched name and its value so other keys are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON object without millis throws missingProperty here.
    return SentAtDto(
        millis = millis ?: throw Util.missingProperty("millis", "millis", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SentAtDto?) {
    // Only non-null values are accepted; wrap with nullSafe to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("millis")
    longAdapter.toJson(writer, value.millis)
    writer.endObject()
  }
}
