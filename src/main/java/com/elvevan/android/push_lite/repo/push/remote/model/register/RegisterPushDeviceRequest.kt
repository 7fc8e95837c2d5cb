/*
 * Moshi request body for registering a push device, pairing an optional device address with the
 * device info DTO.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.register

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushDeviceInfoDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A request can be built without a device address; the info property is written under the
 * "pushDeviceInfo" key despite its Kotlin name.
 */
@JsonClass(generateAdapter = true)
internal data class RegisterPushDeviceRequest(
    @Json(name = "deviceAddress")
    val deviceAddress: DeviceAddressWrapper?,
    @Json(name = "pushDeviceInfo")
    val pushDeviceAnalyticsInfoDto: PushDeviceInfoDto
)
