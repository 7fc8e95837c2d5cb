/*
 * Request body reporting received pushes: the device address under deviceAddress, a lib string and
 * the server message ids, serialized by Moshi.
 */
package com.elvevan.android.push_lite.repo.push.remote.model

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PushReceivedRequest(
  @Json(name = "deviceAddress") val deviceAddressWrapper: DeviceAddressWrapper,
  @Json(name = "lib") val lib: String,
  @Json(name = "serverMessageId") val serverMessageId: List<String>
)
