package com.elvevan.android.push_lite.analytics.data.events

/**
 * A warning with a text message.
 */
class WarningEvent(
    var message: String? = null
) : AnalyticsEvent() {

    init {
        level = EventLevel.Warning
    }
}
