/*
 * Declares the push-handling Dagger graph, which builds on a LibComponent instance and adds event
 * handling and notification bindings. Its own scope, PushScope, is separate from LibScope because
 * Dagger requires a dependent component to use a different scope from the component it depends on.
 */
package com.elvevan.android.push_lite.di.component

import com.elvevan.android.push_lite.PushSenderWorker
import com.elvevan.android.push_lite.di.module.HandlerModule
import com.elvevan.android.push_lite.di.module.NotificationModule
import com.elvevan.android.push_lite.di.scope.PushScope
import com.elvevan.android.push_lite.event.PushSettingsManager
import com.elvevan.android.push_lite.notification.NotificationGenerator
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher
import com.elvevan.android.push_lite.notification.dispatcher.proxy.LiteProxyDispatcher
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration

import dagger.Component

@Component(
    dependencies = [LibComponent::class],
    modules = [
        HandlerModule::class,
        NotificationModule::class,
    ]
)
@PushScope
interface PushComponent {

    fun inject(worker: PushSenderWorker)
    fun inject(service: PushSettingsManager)
    fun inject(proxyDispatcher: LiteProxyDispatcher)

    fun notificationGenerator(): NotificationGenerator
    fun notificationDispatcher(): NotificationDispatcher
    fun newPushMessageNotifier(): NewPushMessageNotifier
    fun networkConConfiguration(): NetworkConfiguration
    /**
     * Re-exports lib bindings so code holding a PushComponent does not also need the LibComponent.
     */
    fun configuration(): Configuration
    fun notificationMapper(): BundleToNotificationMapper
}
