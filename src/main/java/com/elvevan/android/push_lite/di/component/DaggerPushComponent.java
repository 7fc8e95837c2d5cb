/*
 * Wires the push library's notification and event objects together from two modules and a
 * LibComponent. A caller gets a Builder from builder(), must supply a LibComponent, may supply the
 * two modules, and build() returns a PushComponentImpl holding all three. Each accessor and inject
 * method in that class asks a module's provide method or the LibComponent for its parts at call
 * time, and nothing built is kept in a field. The inject methods fill the members of a
 * PushSettingsManager, PushSenderWorker or LiteProxyDispatcher through the matching
 * MembersInjector helpers.
 */
package com.elvevan.android.push_lite.di.component;

import android.content.Context;

import com.elvevan.android.push_lite.PushSenderWorker;
import com.elvevan.android.push_lite.PushSenderWorker_MembersInjector;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.di.module.HandlerModule;
import com.elvevan.android.push_lite.di.module.HandlerModule_ProvideEventHandlerFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideBundleMapperFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideNewPushMessageNotifierFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideNotificationDispatcherFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideNotificationGeneratorFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvidePushMessagesMapperFactory;
import com.elvevan.android.push_lite.event.EventHandler;
import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.event.PushSettingsManager_MembersInjector;
import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.notification.NotificationGenerator;
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;
import com.elvevan.android.push_lite.notification.dispatcher.proxy.LiteProxyDispatcher;
import com.elvevan.android.push_lite.notification.dispatcher.proxy.LiteProxyDispatcher_MembersInjector;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;

import en.e_2;

public final class DaggerPushComponent {
  private DaggerPushComponent() {}

  /**
   * Each call returns a new, empty Builder, so settings made on one builder never reach another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two modules and the LibComponent; each setter returns this, so calls can be
   * chained before build().
   */
  public static final class Builder {
    private NotificationModule notificationModule;

    private HandlerModule handlerModule;

    private LibComponent libComponent;

    private Builder() {}

    /**
     * Each of the three setters passes its argument through e_2.b before storing it, and calling
     * the same setter again replaces the earlier value.
     */
    public Builder handlerModule(HandlerModule handlerModule) {
      this.handlerModule = (HandlerModule) e_2.b(handlerModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = (NotificationModule) e_2.b(notificationModule);
      return this;
    }

    public Builder libComponent(LibComponent libComponent) {
      this.libComponent = (LibComponent) e_2.b(libComponent);
      return this;
    }

    /**
     * Only libComponent has to be set: a missing module is filled in with a default-constructed
     * instance, while libComponent is handed to e_2.a together with LibComponent.class. Calling
     * build() twice on one Builder gives two components that share the same module objects,
     * because the defaults are stored back into the builder's fields.
     */
    public PushComponent build() {
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (handlerModule == null) {
        this.handlerModule = new HandlerModule();
      }
      e_2.a(libComponent, LibComponent.class);
      return new PushComponentImpl(notificationModule, handlerModule, libComponent);
    }
  }

  /**
   * Keeps the two modules and the LibComponent for its whole life and builds every requested
   * object from them on demand. Two calls to the same accessor each go back to the provide method,
   * so whether they share an instance depends on the module or the LibComponent.
   */
  private static final class PushComponentImpl implements PushComponent {
    private final NotificationModule notificationModule;

    private final LibComponent libComponent;

    private final HandlerModule handlerModule;

    private final PushComponentImpl pushComponentImpl = this;

    private PushComponentImpl(
        NotificationModule notificationModuleParam,
        HandlerModule handlerModuleParam,
        LibComponent libComponentParam) {
      this.notificationModule = notificationModuleParam;
      this.libComponent = libComponentParam;
      this.handlerModule = handlerModuleParam;

    }

    /**
     * Values taken straight from the LibComponent, here and in networkConConfiguration(), pass
     * through e_2.e before the cast to the declared return type.
     */
    @Override
    public Configuration configuration() {
      return (Configuration) e_2.e(libComponent.configuration());
    }

    @Override
    public NetworkConfiguration networkConConfiguration() {
      return (NetworkConfiguration) e_2.e(libComponent.networkConfiguration());
    }

    @Override
    public void inject(PushSettingsManager settings) {
      injectPushSettingsManager(settings);
    }

    /**
     * Called only from injectPushSettingsManager; it pairs the handler module with the
     * LibComponent's Context.
     */
    private EventHandler eventHandler() {
      return HandlerModule_ProvideEventHandlerFactory.provideEventHandler(handlerModule, (Context) e_2.e(libComponent.context()));
    }

    @Override
    public BundleToNotificationMapper notificationMapper() {
      return NotificationModule_ProvideBundleMapperFactory.provideBundleMapper(notificationModule, (EventManager) e_2.e(libComponent.eventManager()));
    }

    @Override
    public NotificationGenerator notificationGenerator() {
      return NotificationModule_ProvideNotificationGeneratorFactory.provideNotificationGenerator(notificationModule, (Context) e_2.e(libComponent.context()));
    }

    /**
     * Called only from notificationDispatcher(), where it supplies the second of the two mappers.
     */
    private PushMessagesToNotificationMapper pushMessagesToNotificationMapper() {
      return NotificationModule_ProvidePushMessagesMapperFactory.providePushMessagesMapper(notificationModule, (EventManager) e_2.e(libComponent.eventManager()));
    }

    /**
     * Combines the LibComponent's Context, settings manager and Configuration with both mappers.
     * The mappers are requested anew on each call, so every dispatcher gets its mappers from
     * separate provide calls.
     */
    @Override
    public NotificationDispatcher notificationDispatcher() {
      return NotificationModule_ProvideNotificationDispatcherFactory.provideNotificationDispatcher(notificationModule, (Context) e_2.e(libComponent.context()), (PushSettingsManager) e_2.e(libComponent.settingsManager()), notificationMapper(), pushMessagesToNotificationMapper(), (Configuration) e_2.e(libComponent.configuration()));
    }

    /**
     * Takes the generator from this component's own notificationGenerator() and the image
     * downloader from the LibComponent.
     */
    @Override
    public NewPushMessageNotifier newPushMessageNotifier() {
      return NotificationModule_ProvideNewPushMessageNotifierFactory.provideNewPushMessageNotifier(notificationModule, (Context) e_2.e(libComponent.context()), notificationGenerator(), (ImageDownloaderRepo) e_2.e(libComponent.imageDownloader()));
    }

    /**
     * The public inject overloads choose a helper by argument type; the helpers return the
     * instance they filled, and these overloads discard it.
     */
    @Override
    public void inject(PushSenderWorker pushSenderWorker) {
      injectPushSenderWorker(pushSenderWorker);
    }

    @Override
    public void inject(LiteProxyDispatcher liteProxyDispatcher) {
      injectLiteProxyDispatcher(liteProxyDispatcher);
    }

    /**
     * Sets the one EventHandler member and returns the same instance it was given.
     */
    private PushSettingsManager injectPushSettingsManager(PushSettingsManager instance) {
      PushSettingsManager_MembersInjector.injectEventHandler(instance, eventHandler());
      return instance;
    }

    /**
     * Fills six members of the worker: a dispatcher built by notificationDispatcher() and five
     * objects from the LibComponent. The LibComponent's pending processing store is the object set
     * as the waiting push ids storage.
     */
    private PushSenderWorker injectPushSenderWorker(PushSenderWorker instance) {
      PushSenderWorker_MembersInjector.injectNotificationDispatcher(instance, notificationDispatcher());
      PushSenderWorker_MembersInjector.injectConfiguration(instance, (Configuration) e_2.e(libComponent.configuration()));
      PushSenderWorker_MembersInjector.injectNetworkConfiguration(instance, (NetworkConfiguration) e_2.e(libComponent.networkConfiguration()));
      PushSenderWorker_MembersInjector.injectPushRepo(instance, (PushRepo) e_2.e(libComponent.pushRepo()));
      PushSenderWorker_MembersInjector.injectWaitingPushIdsStorage(instance, (IdsStorage) e_2.e(libComponent.pendingProcessingStore()));
      PushSenderWorker_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) e_2.e(libComponent.eventManager()));
      return instance;
    }

    /**
     * The proxy dispatcher gets a dispatcher of its own from notificationDispatcher() plus the
     * LibComponent's EventManager.
     */
    private LiteProxyDispatcher injectLiteProxyDispatcher(LiteProxyDispatcher instance) {
      LiteProxyDispatcher_MembersInjector.injectNotificationDispatcher(instance, notificationDispatcher());
      LiteProxyDispatcher_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) e_2.e(libComponent.eventManager()));
      return instance;
    }
  }
}
