/*
 * Moshi model for a registration response, reading the "deviceAddress" JSON key into a
 * DeviceAddressWrapper.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.register

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter requires "deviceAddress" because its type is non-null, while
 * "devicePubKey" may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class DeviceAddressResponse(
    @Json(name = "deviceAddress")
    val deviceAddressWrapper: DeviceAddressWrapper,
    @Json(name = "devicePubKey")
    val devicePubKey: String?
)
