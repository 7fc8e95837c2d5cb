/*
 * Assembles a NotificationDispatcher from five dependencies, a Context, a PushSettingsManager, a
 * BundleToNotificationMapper, a PushMessagesToNotificationMapper and a Configuration, each drawn
 * from its own provider, and hands them to NotificationModule.provideNotificationDispatcher. The
 * factory stores only the module and the providers, so every get() call fetches all five inputs
 * anew and calls the module again.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper;
import com.elvevan.android.push_lite.repo.config.Configuration;

import en.Factory;
import en.Preconditions;

import so.Provider;

public final class NotificationModule_ProvideNotificationDispatcherFactory
        implements Factory<NotificationDispatcher> {
    /**
     * The module that holds the construction logic, shared by every get() call on this factory.
     */
    private final NotificationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<PushSettingsManager> pushSettingsManagerProvider;
    private final Provider<BundleToNotificationMapper> bundleMapperProvider;
    private final Provider<PushMessagesToNotificationMapper> pushMessagesMapperProvider;
    private final Provider<Configuration> configurationProvider;

    public NotificationModule_ProvideNotificationDispatcherFactory(NotificationModule module,
            Provider<Context> contextProvider,
            Provider<PushSettingsManager> pushSettingsManagerProvider,
            Provider<BundleToNotificationMapper> bundleMapperProvider,
            Provider<PushMessagesToNotificationMapper> pushMessagesMapperProvider,
            Provider<Configuration> configurationProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.pushSettingsManagerProvider = pushSettingsManagerProvider;
        this.bundleMapperProvider = bundleMapperProvider;
        this.pushMessagesMapperProvider = pushMessagesMapperProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public NotificationDispatcher get() {
        // The five providers are queried left to right in the order the module method declares its
        // parameters; if any of them throws, the later ones are not queried and no dispatcher is
        // built.
        return provideNotificationDispatcher(module, contextProvider.get(),
                pushSettingsManagerProvider.get(), bundleMapperProvider.get(),
                pushMessagesMapperProvider.get(), configurationProvider.get());
    }

    /**
     * Takes the same six arguments in the same order as the constructor; keep the two in step if a
     * dependency is added or removed.
     */
    public static NotificationModule_ProvideNotificationDispatcherFactory create(
            NotificationModule module, Provider<Context> contextProvider,
            Provider<PushSettingsManager> pushSettingsManagerProvider,
            Provider<BundleToNotificationMapper> bundleMapperProvider,
            Provider<PushMessagesToNotificationMapper> pushMessagesMapperProvider,
            Provider<Configuration> configurationProvider) {
        return new NotificationModule_ProvideNotificationDispatcherFactory(module, contextProvider,
                pushSettingsManagerProvider, bundleMapperProvider, pushMessagesMapperProvider,
                configurationProvider);
    }

    /**
     * Static form used by get() and callable directly when all five dependencies already exist; it
     * passes them straight to the module and returns the module's result after Preconditions.f.
     */
    public static NotificationDispatcher provideNotificationDispatcher(NotificationModule instance,
            Context context, PushSettingsManager pushSettingsManager,
            BundleToNotificationMapper bundleToNotificationMapper,
            PushMessagesToNotificationMapper pushMessagesToNotificationMapper, Configuration configuration) {
        NotificationDispatcher notificationDispatcher =
                instance.provideNotificationDispatcher(context, pushSettingsManager,
                        bundleToNotificationMapper, pushMessagesToNotificationMapper, configuration);
        return Preconditions.f(notificationDispatcher);
    }
}
