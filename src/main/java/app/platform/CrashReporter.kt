/*
 * Sends each crash-log message or caught exception to Firebase Crashlytics and to Huawei AGConnect
 * Crash, checking ServiceAvailability on every call. Nothing is sent before
 * ServiceAvailability.initServices has run, and when both services are enabled both backends
 * receive the same call.
 */
package app.platform

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.agconnect.crash.AGConnectCrash

/**
 * Unified crash/log reporter that dispatches events to every
 * enabled service provider (Firebase Crashlytics / Huawei AGC).
 */
object CrashReporter {
    fun logMessage(message: String) {
        val isGoogleEnabled = ServiceAvailability.isGoogleEnabled()
        if (isGoogleEnabled) {
            FirebaseCrashlytics.getInstance().log(message)
        }

        if (ServiceAvailability.isHuaweiEnabled()) {
            AGConnectCrash.getInstance().log(message)
        }
    }

    fun logException(throwable: Throwable) {
        if (ServiceAvailability.isGoogleEnabled()) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        if (ServiceAvailability.isHuaweiEnabled()) {
            AGConnectCrash.getInstance().recordException(throwable)
        }
    }
}
