package com.elvevan.android.push_lite.analytics.data.events

import java.util.UUID

/**
 * An event reported to the push server's analytics. The device fields go into extra and the
 * system fields into tags when the event is sent.
 */
abstract class AnalyticsEvent {
    var eventId: String = UUID.randomUUID().toString()
    var environment: Environment = Environment.Production
    var level: EventLevel? = null
    var logger: String? = null
    var sdk: String = SDK_NAME
    var sdkVersion: String = SDK_VERSION
    var extra: MutableMap<String, String> = mutableMapOf()
    var tags: MutableMap<String, String> = mutableMapOf()
    var user: User? = null

    companion object {
        const val SDK_NAME = "push_lite"
        const val SDK_VERSION = "3.11.1"
    }
}
