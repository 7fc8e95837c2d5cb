package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Reset counter request DTO.
 *
 * @property deviceAddress Address of a device.
 */
@JsonClass(generateAdapter = true)
data class ResetCounterSyncRequest(
    @Json(name = "deviceAddress")
    val deviceAddress: DeviceAddressWrapper
)
