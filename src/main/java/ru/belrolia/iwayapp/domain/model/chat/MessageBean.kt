package ru.belrolia.iwayapp.domain.model.chat

import io.agora.rtm.RtmMessage

/**
 * MessageBean is your message entity class
 * account: who you are chatting
 * message: message content
 * time: message receive time or send time
 */
data class MessageBean(
    var account: String?,
    var message: RtmMessage?,
    var time: Long
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore these
     * fields.
     */
    var background: Int = 0
    var isShowDateTime: Boolean = false
    var cacheFile: String? = null
}
