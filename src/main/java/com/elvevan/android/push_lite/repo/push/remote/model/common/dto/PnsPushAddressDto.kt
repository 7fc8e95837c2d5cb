/*
 * Holds two required strings, pns and pnsPushAddress, serialized under JSON keys of the same
 * names.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PnsPushAddressDto(
    @Json(name = "pns") val pns: String,
    @Json(name = "pnsPushAddress") val pnsPushAddress: String
)
