package com.elvevan.android.push_lite.repo.push.local.messages.idsstorage

/** A persisted set of message ids. */
interface IdsStorage {
    fun addId(messageId: String)

    fun addIdsSet(messageIds: Set<String>)

    fun getAllIds(): Set<String>

    fun getNextId(): String

    fun removeAllIds()

    fun removeId(messageId: String)

    fun removeIds(messageIds: Set<String>)
}
