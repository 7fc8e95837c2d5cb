/*
 * Forwards an exception event raised during token registration to the analytics EventManager,
 * together with the provider uid from configuration, the device uuid from local preferences, an
 * app identifier and system info.
 */
package com.elvevan.android.push_lite.tokens

import android.content.Context
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.getSystemInfo
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.utils.CommonUtils

internal object TokenControllerAnalytics {

    fun prepAnalyticsAndSend(
            analyticsEventManager: EventManager,
            event: ExceptionEvent,
            configuration: Configuration,
            pushRepo: PushRepo,
            context: Context
    ) {
        // The app identifier is the package name with appPackagePostfix appended, so
        // "com.example.app" with postfix ".dev" is sent as "com.example.app.dev"; when
        // applicationInfo is null, only the postfix is sent.
        analyticsEventManager.transferExceptionEventUnderRegistration(
                event,
                configuration.providerUid,
                pushRepo.localPreferences.deviceUuid,
                CommonUtils.getPackageName(context) + configuration.appPackagePostfix,
                getSystemInfo(context, configuration)
        )
    }

}
