/*
 * Holds one push message in the shape of its JSON object, for Moshi to read and write through the
 * generated adapter. The sending time arrives as a nested SentAtDto.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushMessageDto(
    @Json(name = "fullMessage")
    val fullMessage: String?,
    @Json(name = "messageId")
    val messageId: String,
    @Json(name = "read")
    val read: Boolean,
    @Json(name = "secured")
    val secured: Boolean,
    @Json(name = "sentAt")
    val sentAt: SentAtDto,
    @Json(name = "sessionKey")
    val sessionKey: String?,
    @Json(name = "shortMessage")
    val shortMessage: String,
    @Json(name = "pushAttributes")
    val pushAttributes: Map<String, String>?
)
