package com.elvevan.android.push_lite.analytics.data.events

/**
 * The severity of an analytics event, sent as its lower-case name.
 */
enum class EventLevel(val string: String) {
    Debug("debug"),
    Info("info"),
    Warning("warning"),
    Error("error"),
    Fatal("fatal")
}
