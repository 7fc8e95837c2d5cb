/*
 * Holds five device fields, each bound by @Json to the same-named JSON key, which Moshi reads and
 * writes through PushDeviceAnalyticsInfoDtoJsonAdapter.
 */
package com.elvevan.android.push_lite.analytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushDeviceAnalyticsInfoDto(
    @Json(name = "appPackage") val appPackage: String,
    @Json(name = "deviceUid") val deviceUid: String,
    @Json(name = "platform") val platform: Int,
    @Json(name = "providerUid") val providerUid: String,
    @Json(name = "deviceAddress") val deviceAddress: String,
)
