/*
 * Constructs the notification pipeline. NotificationGenerator and ImageDownloaderRepo feed
 * NewPushMessageNotifier, and the two mappers each take the EventManager. The dispatcher combines
 * both mappers with PushSettingsManager and configuration. Every method builds a new object from
 * its arguments and the class keeps no state, so the only required call order is the dependency
 * order between these providers.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.event.PushSettingsManager
import com.elvevan.android.push_lite.image.ImageDownloaderRepo
import com.elvevan.android.push_lite.notification.NotificationGenerator
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier
import com.elvevan.android.push_lite.notification.dispatcher.LiteNotificationDispatcher
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper
import com.elvevan.android.push_lite.repo.config.Configuration

class NotificationModule {

    fun provideNotificationGenerator(context: Context): NotificationGenerator =
        NotificationGenerator(context)

    fun provideNewPushMessageNotifier(
        context: Context,
        notificationGenerator: NotificationGenerator, imageDownloaderRepo: ImageDownloaderRepo
    ): NewPushMessageNotifier = NewPushMessageNotifier(context, notificationGenerator, imageDownloaderRepo)

    /**
     * The return types of both mapper providers are inferred from their constructors, and each
     * provider takes the same EventManager type.
     */
    fun provideBundleMapper(eventManager: EventManager) = BundleToNotificationMapper(eventManager)

    fun providePushMessagesMapper(eventManager: EventManager) = PushMessagesToNotificationMapper(eventManager)

    /**
     * The result is typed as the NotificationDispatcher interface, so callers see only that type.
     * The LiteNotificationDispatcher behind it receives both the bundle mapper and the
     * push-messages mapper.
     */
    fun provideNotificationDispatcher(
        context: Context,
        pushSettingsManager: PushSettingsManager,
        bundleMapper: BundleToNotificationMapper,
        pushMessagesMapper: PushMessagesToNotificationMapper,
        configuration: Configuration
    ): NotificationDispatcher =
        LiteNotificationDispatcher(
            context,
            pushSettingsManager,
            bundleMapper,
            pushMessagesMapper,
            configuration
        )
}
