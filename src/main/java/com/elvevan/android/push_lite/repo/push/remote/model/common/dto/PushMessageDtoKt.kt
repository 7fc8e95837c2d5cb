/*
 * Maps a DTO to PushMessage, joining the ids as serverId:messageId (s1 and 42 give s1:42) and
 * flattening sentAt to its milliseconds.
 */
package com.elvevan.android.push_lite.repo.push.remote.model.common.dto

import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage

fun PushMessageDto.toPushMessage(serverId: String): PushMessage {
    return PushMessage(
        fullMessage,
        "$serverId:$messageId",
        read,
        secured,
        sentAt.millis,
        sessionKey,
        shortMessage,
        pushAttributes
    )
}
