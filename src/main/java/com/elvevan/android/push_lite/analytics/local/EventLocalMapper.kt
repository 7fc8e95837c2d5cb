package com.elvevan.android.push_lite.analytics.local

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent

/**
 * Turns an analytics event into the text kept on the device, and back.
 */
interface EventLocalMapper {

    fun fromSerializedString(string: String): AnalyticsEvent?

    fun toSerializedString(analyticsEvent: AnalyticsEvent): String?
}
