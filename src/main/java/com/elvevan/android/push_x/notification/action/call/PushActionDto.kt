/*
 * Holds one notification action event as Moshi-serializable data: three required strings and an
 * optional title that defaults to null.
 */
package com.elvevan.android.push_x.notification.action.call

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushActionDto(
    @Json(name = "action")
    val action: String,
    @Json(name = "deviceAddress")
    val deviceAddress: String,
    @Json(name = "serverMessageId")
    val serverMessageId: String,
    @Json(name = "actionTitle")
    val actionTitle: String? = null,
)
