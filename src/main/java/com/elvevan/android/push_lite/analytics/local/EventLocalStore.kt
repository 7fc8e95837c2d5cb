package com.elvevan.android.push_lite.analytics.local

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent

/**
 * Analytics events kept on the device until they can be sent.
 */
interface EventLocalStore {

    fun saveEvent(event: AnalyticsEvent)

    /**
     * Returns the saved events and clears the store; null when nothing is saved.
     */
    fun getAndRemoveSavedEvents(): List<AnalyticsEvent>?
}
