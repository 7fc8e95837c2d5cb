/*
 * Moshi adapter that converts MarkMessageAsReadRequest to and from a JSON object with the keys
 * deviceAddress and readMessageId. Nested values are handled by adapters taken from the Moshi
 * instance at construction. Reading accepts keys in any order and skips unknown ones. Both fields
 * are required, so a null or absent value ends in a Moshi data exception. Writing always emits
 * both keys in a fixed order.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MarkMessageAsReadRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarkMessageAsReadRequest>() {
  /**
   * The position of each name is the index that selectName returns, so this order must match the 0
   * and 1 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceAddress", "readMessageId")

  private val deviceAddressWrapperAdapter: JsonAdapter<DeviceAddressWrapper> =
      moshi.adapter(DeviceAddressWrapper::class.java, emptySet(), "deviceAddress")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "readMessageId")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("MarkMessageAsReadRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): MarkMessageAsReadRequest {
    var deviceAddress: DeviceAddressWrapper? = null
    var readMessageId: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a matching name in options, or -1 when the key is not
      // listed.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here. A key that never appears is caught only after
        // the loop.
        0 -> deviceAddress = deviceAddressWrapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAddress",
            "deviceAddress", reader)
        1 -> readMessageId = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readMessageId",
            "readMessageId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields still null at this point never appeared in the object, and they are reported as
    // missing properties.
    return MarkMessageAsReadRequest(
        deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress", "deviceAddress",
            reader),
        readMessageId = readMessageId ?: throw Util.missingProperty("readMessageId", "readMessageId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MarkMessageAsReadRequest?) {
    // Null is refused here, so callers that must write null need a nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceAddress")
    deviceAddressWrapperAdapter.toJson(writer, value.deviceAddress)
    writer.name("readMessageId")
    listOfStringAdapter.toJson(writer, value.readMessageId)
    writer.endObject()
  }
}
