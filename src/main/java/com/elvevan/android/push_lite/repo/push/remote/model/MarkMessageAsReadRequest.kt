/*
 * Request body for marking messages read: a device address wrapper plus the read message ids, with
 * Moshi names set by @Json.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MarkMessageAsReadRequest(
    @Json(name = "deviceAddress") val deviceAddress: DeviceAddressWrapper,
    @Json(name = "readMessageId") val readMessageId: List<String>
)
