/*
 * Settings payload; a missing sendRemoteEvents key deserialises to false through the default.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceSettingsDto(
    @Json(name = "sendRemoteEvents") val sendRemoteEvents: Boolean = false
)
