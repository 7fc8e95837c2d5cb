package com.elvevan.android.push_lite.analytics.manager

import com.elvevan.android.push_lite.analytics.data.SystemInfo
import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent

/** Sends the SDK's analytics and error events to the push server, or keeps them until it may. */
interface EventManager {
    fun manageSettings(
        providerUid: String,
        deviceUid: String,
        deviceAddress: String,
        packageName: String,
        systemInfo: SystemInfo,
    )

    fun transferEvent(event: AnalyticsEvent)

    fun transferExceptionEvent(event: ExceptionEvent)

    fun transferExceptionEventUnderRegistration(
        event: ExceptionEvent,
        providerUid: String,
        deviceUid: String,
        packageName: String,
        systemInfo: SystemInfo,
    )

    fun transferMessageEvent(event: MessageEvent)
}
