package com.elvevan.android.push_lite.analytics.data.events

/**
 * How an exception was caught: whether it was handled, where (type) and the extra data
 * (class, function, ...) that goes with it.
 */
data class Mechanism(
    val handled: Boolean,
    val type: String,
    val description: String? = null,
    val synthetic: Boolean = false,
    val data: Map<String, String>? = null
) {
    companion object {
        fun dataMap(values: Map<String, String>): Map<String, String> = LinkedHashMap(values)
    }
}
