/*
 * Assembles notification objects from already-built parts. The dispatcher is wired to settings,
 * the EventSender, a bundle mapper and the analytics EventManager. The builder wraps a
 * NotificationGenerator. Neither method keeps state, so each call returns a new instance.
 */
package app.di2

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.notification.NotificationGenerator
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_x.network.EventSender
import com.elvevan.android.push_x.notification.dispatcher.NotificationXDispatcher
import notification.NotificationBuilder
import settings.PushXSettingsManager

internal class NotificationModule2 {

    /**
     * EventSender and PushXSettingsManager are the types NetworkModule2 and SettingsModule
     * produce, so build those first when wiring by hand.
     */
    fun provideDispatcher(
        context: Context,
        pushXSettingsManager: PushXSettingsManager,
        eventSender: EventSender,
        mapper: BundleToNotificationMapper,
        analyticsEventManager: EventManager
    ): NotificationXDispatcher =
        NotificationXDispatcher(context, pushXSettingsManager, eventSender, mapper, analyticsEventManager)

    fun provideNotificationBuilder(context: Context, notificationGenerator: NotificationGenerator): NotificationBuilder =
        NotificationBuilder(context, notificationGenerator)
}
