package com.elvevan.android.push_lite.analytics.data.events

/**
 * An exception caught in the library: its type and value (message) and how it was caught.
 */
open class ExceptionEvent(
    var type: String = "",
    var value: String = "",
    var mechanism: Mechanism? = null
) : AnalyticsEvent() {

    constructor(
        exception: Throwable,
        type: String = exception.javaClass.name,
        value: String = exception.message ?: exception.toString()
    ) : this(type, value)

    init {
        level = EventLevel.Error
    }
}
