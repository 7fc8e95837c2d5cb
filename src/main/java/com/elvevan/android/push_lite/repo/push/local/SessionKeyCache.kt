/*
 * Keeps recent session keys in memory in a sized set with capacity 100, and every method is
 * synchronized so concurrent callers share one consistent set.
 */
package com.elvevan.android.push_lite.repo.push.local

import com.elvevan.android.push_lite.utils.SizedLinkedHashSet

internal class SessionKeyCache {

    companion object {
        private const val SESSION_KEY_CACHE_SIZE = 100
    }

    private val sessionKeyCache = SizedLinkedHashSet<String>(SESSION_KEY_CACHE_SIZE)

    @Synchronized
    fun add(sessionKey: String?): Boolean {
        // Null keys are never stored and report false.
        return (sessionKey != null) && sessionKeyCache.add(sessionKey)
    }

    @Synchronized
    fun contains(sessionKey: String?): Boolean {
        return (sessionKey != null) && sessionKeyCache.contains(sessionKey)
    }

    @Synchronized
    fun getLastSessionKey(): String? {
        // last() throws on an empty set, in which case null is returned.
        return try {
            sessionKeyCache.last()
        } catch (e: Exception) {
            null
        }
    }
}
