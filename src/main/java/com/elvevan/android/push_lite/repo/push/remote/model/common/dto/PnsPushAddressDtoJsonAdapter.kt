/*
 * Reads and writes PnsPushAddressDto as a JSON object with the keys pns and pnsPushAddress.
 * fromJson stores each key in a nullable local while looping and skips any other key. It builds
 * the DTO only once the object is closed. toJson always writes pns first, then pnsPushAddress.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PnsPushAddressDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PnsPushAddressDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pns", "pnsPushAddress")

  /**
   * One string adapter serves both properties because they share the same type and have no
   * annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pns")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PnsPushAddressDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): PnsPushAddressDto {
    var pns: String? = null
    var pnsPushAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // pns
          pns = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pns", "pns", reader)
        }
        // An explicit JSON null under either key throws at once, so
        // {"pns":null,"pnsPushAddress":"x"} fails before pnsPushAddress is read.
        1 -> {
          // pnsPushAddress
          pnsPushAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pnsPushAddress",
              "pnsPushAddress", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each property is checked separately, so {"pns":"x"} fails and names pnsPushAddress as
    // missing.
    return PnsPushAddressDto(
      pns = pns ?: throw Util.missingProperty("pns", "pns", reader),
      pnsPushAddress = pnsPushAddress ?: throw Util.missingProperty("pnsPushAddress",
          "pnsPushAddress", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PnsPushAddressDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pns")
    stringAdapter.toJson(writer, value_.pns)
    writer.name("pnsPushAddress")
    stringAdapter.toJson(writer, value_.pnsPushAddress)
    writer.endObject()
  }
}
