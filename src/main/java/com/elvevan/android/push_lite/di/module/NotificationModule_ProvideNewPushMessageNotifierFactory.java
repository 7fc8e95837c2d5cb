/*
 * Produces a NewPushMessageNotifier by collecting a Context, a NotificationGenerator and an
 * ImageDownloaderRepo from three providers and delegating to
 * NotificationModule.provideNewPushMessageNotifier. The constructor and create only record the
 * module and the providers, so no provider is queried until get() runs. Because the notifier is
 * not kept, every get() queries all three providers again and makes a new call into the module.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.notification.NotificationGenerator;
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier;

import en.Factory;
import en.Preconditions;

import so.Provider;

public final class NotificationModule_ProvideNewPushMessageNotifierFactory
        implements Factory<NewPushMessageNotifier> {
    private final NotificationModule module;
    private final Provider<Context> contextProvider;
    private final Provider<NotificationGenerator> notificationGeneratorProvider;
    private final Provider<ImageDownloaderRepo> imageDownloaderRepoProvider;

    public NotificationModule_ProvideNewPushMessageNotifierFactory(NotificationModule module,
            Provider<Context> contextProvider,
            Provider<NotificationGenerator> notificationGeneratorProvider,
            Provider<ImageDownloaderRepo> imageDownloaderRepoProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.notificationGeneratorProvider = notificationGeneratorProvider;
        this.imageDownloaderRepoProvider = imageDownloaderRepoProvider;
    }

    @Override
    public NewPushMessageNotifier get() {
        // Arguments are evaluated left to right, so the context comes first, then the generator,
        // then the image repo; a provider that throws stops the lookups after it, and the module
        // is never called.
        return provideNewPushMessageNotifier(module, contextProvider.get(),
                notificationGeneratorProvider.get(), imageDownloaderRepoProvider.get());
    }

    /**
     * Static counterpart of the constructor with the same argument order; it adds no checks of its
     * own.
     */
    public static NotificationModule_ProvideNewPushMessageNotifierFactory create(
            NotificationModule module, Provider<Context> contextProvider,
            Provider<NotificationGenerator> notificationGeneratorProvider,
            Provider<ImageDownloaderRepo> imageDownloaderRepoProvider) {
        return new NotificationModule_ProvideNewPushMessageNotifierFactory(module, contextProvider,
                notificationGeneratorProvider, imageDownloaderRepoProvider);
    }

    /**
     * Static form that takes ready-made dependencies; the notifier returned by the module passes
     * through Preconditions.f before it reaches the caller.
     */
    public static NewPushMessageNotifier provideNewPushMessageNotifier(NotificationModule instance,
            Context context, NotificationGenerator notificationGenerator,
            ImageDownloaderRepo imageDownloaderRepo) {
        NewPushMessageNotifier newPushMessageNotifier =
                instance.provideNewPushMessageNotifier(context, notificationGenerator,
                        imageDownloaderRepo);
        return Preconditions.f(newPushMessageNotifier);
    }
}
