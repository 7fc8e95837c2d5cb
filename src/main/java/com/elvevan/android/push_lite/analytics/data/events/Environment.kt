package com.elvevan.android.push_lite.analytics.data.events

/**
 * The environment an analytics event comes from.
 */
enum class Environment(val string: String) {
    Production("production")
}
