package com.elvevan.android.push_lite.repo.push.local.messages

/**
 * The state of a message id kept in the local store.
 */
enum class MessageStatus {
    UNREAD,
    RECEIVED
}
