/*
 * Supplies a BundleToNotificationMapper by taking an EventManager from its provider and passing it
 * to NotificationModule.provideBundleMapper. Nothing is cached, so each get() repeats both the
 * provider lookup and the module call.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;

import en.Factory;
import en.Preconditions;

import so.Provider;

public final class NotificationModule_ProvideBundleMapperFactory
        implements Factory<BundleToNotificationMapper> {
    private final NotificationModule module;
    private final Provider<EventManager> eventManagerProvider;

    public NotificationModule_ProvideBundleMapperFactory(NotificationModule module,
            Provider<EventManager> eventManagerProvider) {
        this.module = module;
        this.eventManagerProvider = eventManagerProvider;
    }

    @Override
    public BundleToNotificationMapper get() {
        // The EventManager is fetched here at call time, not in the constructor, so the provider
        // is not touched until a mapper is requested.
        return provideBundleMapper(module, eventManagerProvider.get());
    }

    public static NotificationModule_ProvideBundleMapperFactory create(NotificationModule module,
            Provider<EventManager> eventManagerProvider) {
        return new NotificationModule_ProvideBundleMapperFactory(module, eventManagerProvider);
    }

    /**
     * Used by get() and by callers that already hold an EventManager; the module's return value
     * goes through Preconditions.f before it is handed back.
     */
    public static BundleToNotificationMapper provideBundleMapper(NotificationModule instance,
            EventManager eventManager) {
        BundleToNotificationMapper bundleToNotificationMapper =
                instance.provideBundleMapper(eventManager);
        return Preconditions.f(bundleToNotificationMapper);
    }
}
