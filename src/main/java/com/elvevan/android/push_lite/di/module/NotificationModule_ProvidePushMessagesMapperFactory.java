/*
 * Supplies a PushMessagesToNotificationMapper by fetching an EventManager from its provider and
 * passing it to NotificationModule.providePushMessagesMapper. It has the same shape and the same
 * EventManager dependency as the bundle mapper factory, but it calls a different module method.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper;

import en.Factory;
import en.Preconditions;

import so.Provider;

public final class NotificationModule_ProvidePushMessagesMapperFactory
        implements Factory<PushMessagesToNotificationMapper> {
    private final NotificationModule module;
    private final Provider<EventManager> eventManagerProvider;

    public NotificationModule_ProvidePushMessagesMapperFactory(NotificationModule module,
            Provider<EventManager> eventManagerProvider) {
        this.module = module;
        this.eventManagerProvider = eventManagerProvider;
    }

    @Override
    public PushMessagesToNotificationMapper get() {
        // Each call asks the provider for an EventManager again; whether the same object comes
        // back depends on the provider, not on this class.
        return providePushMessagesMapper(module, eventManagerProvider.get());
    }

    public static NotificationModule_ProvidePushMessagesMapperFactory create(
            NotificationModule module, Provider<EventManager> eventManagerProvider) {
        return new NotificationModule_ProvidePushMessagesMapperFactory(module,
                eventManagerProvider);
    }

    /**
     * Static path for a caller with an EventManager in hand; the module's result goes through
     * Preconditions.f before it is returned.
     */
    public static PushMessagesToNotificationMapper providePushMessagesMapper(
            NotificationModule instance, EventManager eventManager) {
        PushMessagesToNotificationMapper pushMessagesToNotificationMapper =
                instance.providePushMessagesMapper(eventManager);
        return Preconditions.f(pushMessagesToNotificationMapper);
    }
}
