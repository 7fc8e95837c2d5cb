/*
 * Holds the fields of a login request body, each mapped to the JSON key of the same name; the
 * subscriber details, locale, timezone and alert flag may be null, while the app and device
 * strings must be present.
 */
package com.elvevan.android.push_x.auth.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginDto(
    @Json(name = "subscriberId")
    val subscriberId: String?,

    @Json(name = "subscriberIdType")
    val subscriberIdType: String?,

    //app property
    @Json(name = "appPackage")
    val appPackage: String,

    //device property
    @Json(name = "deviceAddress")
    val deviceAddress: String,

    @Json(name = "deviceUID")
    val deviceUID: String,

    @Json(name = "deviceName")
    val deviceName: String,

    //device property
    @Json(name = "systemName")
    val systemName: String,

    @Json(name = "locale")
    val locale: String?,

    @Json(name = "timezone")
    val timezone: String?,

    @Json(name = "notificationAlertAllowed")
    val notificationAlertAllowed: Boolean?
)
