/*
 * Response body holding the settings object under the required deviceSettings key.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ManageSettingResponse(
    @Json(name = "deviceSettings") val deviceSettings: DeviceSettingsDto
)
