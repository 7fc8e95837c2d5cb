/*
 * Supplies a NotificationGenerator by taking a Context from its provider and passing it to
 * NotificationModule.provideNotificationGenerator. The Context is looked up on each get() call
 * rather than once at construction.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.notification.NotificationGenerator;

import en.Factory;
import en.Preconditions;

import so.Provider;

public final class NotificationModule_ProvideNotificationGeneratorFactory
        implements Factory<NotificationGenerator> {
    private final NotificationModule module;
    private final Provider<Context> contextProvider;

    public NotificationModule_ProvideNotificationGeneratorFactory(NotificationModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationGenerator get() {
        return provideNotificationGenerator(module, contextProvider.get());
    }

    public static NotificationModule_ProvideNotificationGeneratorFactory create(
            NotificationModule module, Provider<Context> contextProvider) {
        return new NotificationModule_ProvideNotificationGeneratorFactory(module, contextProvider);
    }

    /**
     * Callers that already hold a Context can call this directly; the generator returned by the
     * module is run through Preconditions.f before being returned.
     */
    public static NotificationGenerator provideNotificationGenerator(NotificationModule instance,
            Context context) {
        NotificationGenerator notificationGenerator =
                instance.provideNotificationGenerator(context);
        return Preconditions.f(notificationGenerator);
    }
}
