/*
 * Sets two fields on an already built LiteProxyDispatcher, its NotificationDispatcher and its
 * analytics EventManager, each taken from its own provider. injectMembers sets the dispatcher
 * first, then the event manager. Each static inject method can also be called on its own to set
 * just one field.
 */
package com.elvevan.android.push_lite.notification.dispatcher.proxy;

import bn.MembersInjector;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;

import so.Provider;

public final class LiteProxyDispatcher_MembersInjector
        implements MembersInjector<LiteProxyDispatcher> {
    private final Provider<NotificationDispatcher> notificationDispatcherProvider;
    private final Provider<EventManager> analyticsEventManagerProvider;

    public LiteProxyDispatcher_MembersInjector(
            Provider<NotificationDispatcher> notificationDispatcherProvider,
            Provider<EventManager> analyticsEventManagerProvider) {
        this.notificationDispatcherProvider = notificationDispatcherProvider;
        this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    }

    @Override
    public void injectMembers(LiteProxyDispatcher instance) {
        // Both providers are queried on every injectMembers call, so injecting the same instance
        // twice overwrites both fields with whatever the providers return at that time.
        injectNotificationDispatcher(instance, notificationDispatcherProvider.get());
        injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
    }

    public static MembersInjector<LiteProxyDispatcher> create(
            Provider<NotificationDispatcher> notificationDispatcherProvider,
            Provider<EventManager> analyticsEventManagerProvider) {
        return new LiteProxyDispatcher_MembersInjector(notificationDispatcherProvider,
                analyticsEventManagerProvider);
    }

    /**
     * Direct field assignment, so notificationDispatcher cannot be private in LiteProxyDispatcher;
     * sharing its package lets this class reach it.
     */
    public static void injectNotificationDispatcher(LiteProxyDispatcher instance,
            NotificationDispatcher notificationDispatcher) {
        instance.notificationDispatcher = notificationDispatcher;
    }

    public static void injectAnalyticsEventManager(LiteProxyDispatcher instance,
            EventManager analyticsEventManager) {
        instance.analyticsEventManager = analyticsEventManager;
    }
}
