/*
 * Persists serialized events as strings in one JSON array under a single key. saveEvent and
 * getAndRemoveSavedEvents both go through readEvents.
 */
package com.elvevan.android.push_lite.analytics.local

import android.content.Context
import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import org.json.JSONArray

/**
 * Keeps the serialized events as one JSON array of strings in a private SharedPreferences file.
 */
internal class EventLocalStoreDefault(
    context: Context,
    private val eventLocalMapper: EventLocalMapper
) : EventLocalStore {

    private val sharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Synchronized because saving is read, append, write. Without the lock, two concurrent saves
     * could each write an array missing the other's event.
     */
    @Synchronized
    override fun saveEvent(event: AnalyticsEvent) {
        // An event that fails to serialize is dropped silently.
        val serialized = eventLocalMapper.toSerializedString(event) ?: return
        val events = readEvents()
        events.put(serialized)
        // apply() writes to disk asynchronously, but SharedPreferences updates its in-memory copy
        // at once, so the next readEvents sees this event.
        sharedPreferences.edit().putString(KEY_EVENTS, events.toString()).apply()
    }

    @Synchronized
    override fun getAndRemoveSavedEvents(): List<AnalyticsEvent>? {
        val events = readEvents()
        // Returns null for an empty store, not an empty list.
        if (events.length() == 0) return null
        // The key is cleared before decoding, so entries the mapper cannot decode are lost. For
        // example, stored ["a","b"] where only "a" decodes returns a one-item list and leaves the
        // store empty.
        sharedPreferences.edit().remove(KEY_EVENTS).apply()
        val result = ArrayList<AnalyticsEvent>(events.length())
        for (i in 0 until events.length()) {
            eventLocalMapper.fromSerializedString(events.getString(i))?.let { result.add(it) }
        }
        return result
    }

    private fun readEvents(): JSONArray {
        val stored = sharedPreferences.getString(KEY_EVENTS, null) ?: return JSONArray()
        return try {
            JSONArray(stored)
        } catch (e: Exception) {
            // Unparseable stored text counts as empty, so the next save overwrites it.
            JSONArray()
        }
    }

    private companion object {
        const val PREFERENCES_NAME = "com.elvevan.android.push_lite.analytics.local.EventLocalStore"
        const val KEY_EVENTS = "events"
    }
}
