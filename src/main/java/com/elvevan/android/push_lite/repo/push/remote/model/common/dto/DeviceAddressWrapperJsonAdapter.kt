/*
 * Converts DeviceAddressWrapper to and from a JSON object whose only known key is deviceAddress,
 * and hands the string itself to an adapter taken from the Moshi instance. Reading walks every
 * key, skips unknown ones, and fails if the value is null or absent.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeviceAddressWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceAddressWrapper>() {
  /**
   * selectName returns index 0 of these options when the current key is deviceAddress.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceAddress")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceAddress")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DeviceAddressWrapper").append(')')
  }

  public override fun fromJson(reader: JsonReader): DeviceAddressWrapper {
    var deviceAddress: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so {"deviceAddress":"a","deviceAddress":"b"}
    // yields "b".
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // deviceAddress
          deviceAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAddress",
              "deviceAddress", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property check runs only after endObject, so an empty object {} fails here
    // rather than inside the loop.
    return DeviceAddressWrapper(
      deviceAddress = deviceAddress ?: throw Util.missingProperty("deviceAddress",
          "deviceAddress", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceAddressWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceAddress")
    stringAdapter.toJson(writer, value_.deviceAddress)
    writer.endObject()
  }
}
