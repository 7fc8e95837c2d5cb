package com.elvevan.android.push_lite.repo.push.remote.model.sync

import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.PushMessageDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sync messages response DTO.
 *
 * @property nextSyncToken              Token to paginate push messages.
 * @property pushMessages               List of [PushMessageDto].
 * @property needYetAnotherRequest      Flag to indicate that additional requests are required.
 * @property readMessageIds             List of read message IDs.
 * @property needSessionKey             Flag to indicate that a session key is required.
 */
@JsonClass(generateAdapter = true)
data class SyncMessagesResponse(
    @Json(name = "needYetAnotherRequest")
    val needYetAnotherRequest: Boolean?,
    @Json(name = "nextSyncToken")
    val nextSyncToken: String?,
    @Json(name = "pushMessage")
    val pushMessages: List<PushMessageDto>?,
    @Json(name = "readMessageId")
    val readMessageIds: List<String>?,
    @Json(name = "needSessionKey")
    val needSessionKey: Boolean?
)
