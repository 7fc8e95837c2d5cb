package analytics

/** The name push_x knows the SDK's ExceptionEvent under. */
typealias ExceptionEventData = com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
