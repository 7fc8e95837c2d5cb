package com.elvevan.android.push_lite.analytics.data.events

/**
 * A text message with its parameters.
 */
class MessageEvent(
    var message: String? = null,
    var params: List<String> = emptyList()
) : AnalyticsEvent() {

    init {
        level = EventLevel.Info
    }
}
