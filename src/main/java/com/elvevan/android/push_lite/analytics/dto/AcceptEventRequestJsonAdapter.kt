/*
 * Converts AcceptEventRequest to and from JSON by handing each field to an adapter taken from the
 * supplied Moshi instance. fromJson accepts keys in any order, skips unknown ones and throws if
 * either field is null or absent; toJson always writes event first, then pushDeviceInfo.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.elvevan.android.push_lite.analytics.dto.event.EventDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import vm.Util

internal class AcceptEventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AcceptEventRequest>() {
    /**
     * selectName returns indices in this order, so 0 is event and 1 is pushDeviceInfo; reordering
     * these names means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event", "pushDeviceInfo")

    private val eventDtoAdapter: JsonAdapter<EventDto> =
        moshi.adapter(EventDto::class.java, emptySet(), "event")

    private val pushDeviceAnalyticsInfoDtoAdapter: JsonAdapter<PushDeviceAnalyticsInfoDto> =
        moshi.adapter(PushDeviceAnalyticsInfoDto::class.java, emptySet(), "pushDeviceInfo")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AcceptEventRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AcceptEventRequest {
        var event: EventDto? = null
        var pushDeviceInfo: PushDeviceAnalyticsInfoDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, apart from the absence check after the
                // loop; a repeated key just overwrites the earlier value.
                0 -> event = eventDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                1 -> pushDeviceInfo = pushDeviceAnalyticsInfoDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushDeviceInfo", "pushDeviceInfo", reader)
                -1 -> {
                    // Keys not in options (selectName gives -1) are dropped along with their
                    // values, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AcceptEventRequest(
            event = event ?: throw Util.missingProperty("event", "event", reader),
            pushDeviceInfo = pushDeviceInfo ?: throw Util.missingProperty("pushDeviceInfo", "pushDeviceInfo", reader)
        )
    }

    /**
     * The nullable parameter comes from JsonAdapter's signature; a null value throws instead of
     * being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AcceptEventRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        eventDtoAdapter.toJson(writer, value_.event)
        writer.name("pushDeviceInfo")
        pushDeviceAnalyticsInfoDtoAdapter.toJson(writer, value_.pushDeviceInfo)
        writer.endObject()
    }
}
