package analytics

/** The name push_x knows the SDK's ExceptionEvent under. */
typealias SdkExceptionEvent = com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
