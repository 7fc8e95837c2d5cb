/*
 * Keeps a set of message ids in SharedPreferences under the key passed as type, stored as one
 * string with the ids joined by a semicolon. Add and remove read the stored string through
 * getStringSet, change the set in memory and write the whole set back through putStringSet, so
 * subclasses differ only in their key.
 */
package com.elvevan.android.push_lite.repo.push.local.messages

import android.content.SharedPreferences
import android.text.TextUtils

open class MessagesStorage(
    private val sharedPreferences: SharedPreferences,
    private val type: String
) {

    fun clearMessageIds() {
        putStringSet(type, setOf())
    }

    /**
     * The saved ids are added into the caller's own set, so the argument is changed. The merged
     * set then replaces the stored value.
     */
    fun addMessageIds(messageIds: MutableSet<String>) {
        if (sharedPreferences.contains(type)) {
            val savedMessageIds = getStringSet(type)
            if (savedMessageIds.isNotEmpty()) messageIds.addAll(savedMessageIds)
        }
        putStringSet(type, messageIds)
    }

    fun getMessageIds(): Set<String> {
        return getStringSet(type)
    }

    fun removeMessageIds(messageIds: Set<String>) {
        val savedMessageIds = if (sharedPreferences.contains(type)) {
            val saved = getStringSet(type).toMutableSet()
            if (saved.size != 0) saved
            else mutableSetOf()
        } else mutableSetOf()
        savedMessageIds.removeAll(messageIds)

        putStringSet(type, savedMessageIds)
    }

    private fun getStringSet(key: String): Set<String> {
        val value: String = sharedPreferences.getString(key, "")!!
        // Empty pieces are dropped, so a missing key reads as an empty set. An id containing ';'
        // would come back as several ids.
        val splittedValues = value.split(SEPARATOR).toTypedArray()
        val set: MutableSet<String> = HashSet(splittedValues.size)
        for (splittedValue in splittedValues) {
            if (!TextUtils.isEmpty(splittedValue)) set.add(splittedValue)
        }

        return set
    }

    private fun putStringSet(key: String, strings: Set<String>) {
        sharedPreferences.edit().putString(key, TextUtils.join(SEPARATOR, strings)).apply()
    }

    private companion object {
        private const val SEPARATOR = ";"
    }
}
