package app.platform

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.huawei.hms.analytics.HiAnalytics

/**
 * Analytics dispatcher that routes [logEvent] and [setAnalyticsUserId] calls
 * to every analytics provider enabled in [ServiceAvailability].
 */
object AnalyticsTracker {
    /**
     * Report an analytics [event] with optional [bundle] parameters to all
     * active analytics providers.
     */
    fun logEvent(context: Context, event: String, bundle: Bundle?) {
        // Each provider is checked on its own, so on a device with both services the event is sent
        // once to each SDK. Before initServices runs, nothing is sent.
        if (ServiceAvailability.isGoogleEnabled()) {
            val analytics = FirebaseAnalytics.getInstance(context)
            analytics.logEvent(event, bundle)
        }

        if (ServiceAvailability.isHuaweiEnabled()) {
            val hiAnalytics = HiAnalytics.getInstance(context)
            hiAnalytics.onEvent(event, bundle)
        }
    }

    /**
     * Associate all active analytics providers with the given [id] user identifier.
     */
    fun setAnalyticsUserId(context: Context, id: String) {
        // The id reaches every enabled provider and is dropped when none is enabled.
        if (ServiceAvailability.isGoogleEnabled()) {
            val analytics = FirebaseAnalytics.getInstance(context)
            analytics.setUserId(id)
        }

        if (ServiceAvailability.isHuaweiEnabled()) {
            val analytics = HiAnalytics.getInstance(context)
            analytics.setUserId(id)
        }
    }
}
