/*
 * Holds the five strings of a logout request, each required and non-null, mapped to the JSON key
 * of the same name.
 */
package com.elvevan.android.push_x.auth.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutDto(
    @Json(name = "appPackage")
    val appPackage: String,

    @Json(name = "deviceAddress")
    val deviceAddress: String,

    @Json(name = "deviceUID")
    val deviceUID: String,

    @Json(name = "subscriberId")
    val subscriberId: String,

    @Json(name = "subscriberIdType")
    val subscriberIdType: String
)
