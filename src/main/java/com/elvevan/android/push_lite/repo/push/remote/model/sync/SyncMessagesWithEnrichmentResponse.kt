/*
 * Response model for sync with enrichment that maps the singular JSON keys "pushMessage" and
 * "readMessageId" onto list properties; every property is nullable, so any key may be absent.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushMessageDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncMessagesWithEnrichmentResponse(
        @Json(name = "needYetAnotherRequest") val needYetAnotherRequest: Boolean?,
        @Json(name = "nextSyncToken") val nextSyncToken: String?,
        @Json(name = "pushMessage") val pushMessages: List<PushMessageDto>?,
        @Json(name = "readMessageId") val readMessageIds: List<String>?,
        @Json(name = "needSessionKey") val needSessionKey: Boolean?
)
