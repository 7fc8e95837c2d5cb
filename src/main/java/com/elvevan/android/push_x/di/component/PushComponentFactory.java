/*
 * Builds the receiver-level dependency graph on top of two parent graphs. A caller gets a
 * PushComponentBuilder from builder(), supplies the PushXComponentApi and PushComponent parents,
 * optionally supplies the two modules, and calls build(). The resulting PushComponentImpl keeps no
 * providers of its own. Every accessor calls a module factory with arguments read from the parents
 * at that moment, and the inject methods write those results into a receiver or settings manager
 * that was created outside the graph.
 */
package com.elvevan.android.push_x.di.component;

import com.elvevan.android.push_lite.di.component.PushComponent;
import com.elvevan.android.push_x.notification.dispatcher.NotificationXDispatcher;
import com.elvevan.android.push_x.notification.event.PushXEventHandler;
import com.elvevan.android.push_x.notification.receiver.CustomPushBroadcastReceiver;
import com.elvevan.android.push_x.notification.receiver.CustomPushBroadcastReceiver_MembersInjector;

import en.Preconditions;

import app.di2.EventHandlerModule;
import app.di2.EventHandlerModule_ProvideEventHandlerFactory;
import app.di2.NotificationModule2;
import app.di2.NotificationModule2_ProvideDispatcherFactory;
import app.di2.NotificationModule2_ProvideNotificationBuilderFactory;

import jn.NotificationBuilder;

import kn.PushXSettingsManager;
import kn.PushXSettingsManager_MembersInjector;

public final class PushComponentFactory {
  private PushComponentFactory() {}

  public static PushComponentBuilder builder() {
    return new PushComponentBuilder();
  }

  public static final class PushComponentBuilder {
    private NotificationModule2 notificationModule;

    private EventHandlerModule dataModule;

    private PushXComponentApi pushXComponent;

    private PushComponent pushComponent;

    private PushComponentBuilder() {
    }

    /**
     * Each setter passes its argument through Preconditions.checkNotNull, stores it and returns
     * this, so the setters can be chained in any order before build().
     */
    public PushComponentBuilder setDataModule(EventHandlerModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public PushComponentBuilder setNotificationModule(
        NotificationModule2 notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * Missing modules are replaced with fresh default instances. The two parent components get no
     * default and are only passed to checkBuilderRequirement, so nothing stands in for them if
     * they were never set.
     */
    public PushXReceiverComponent build() {
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule2();
      }
      if (dataModule == null) {
        this.dataModule = new EventHandlerModule();
      }
      Preconditions.checkBuilderRequirement(pushXComponent, PushXComponentApi.class);
      Preconditions.checkBuilderRequirement(pushComponent, PushComponent.class);
      return new PushComponentImpl(notificationModule, dataModule, pushXComponent, pushComponent);
    }

    public PushComponentBuilder setPushComponent(PushComponent pushComponent) {
      this.pushComponent = Preconditions.checkNotNull(pushComponent);
      return this;
    }

    public PushComponentBuilder setPushXComponent(PushXComponentApi pushXComponent) {
      this.pushXComponent = Preconditions.checkNotNull(pushXComponent);
      return this;
    }
  }

  /**
   * Holds only its four inputs and caches nothing. Repeated calls to an accessor therefore invoke
   * the module factory again and read the parent components again each time.
   */
  private static final class PushComponentImpl implements PushXReceiverComponent {
    private final PushComponentImpl self = this;

    private final NotificationModule2 notificationModule;

    private final PushXComponentApi pushXComponent;

    private final PushComponent pushComponent;

    private final EventHandlerModule dataModule;

    private PushComponentImpl(NotificationModule2 notificationModuleParam,
        EventHandlerModule dataModuleParam, PushXComponentApi pushXComponentParam,
        PushComponent pushComponentParam) {
      this.notificationModule = notificationModuleParam;
      this.pushXComponent = pushXComponentParam;
      this.pushComponent = pushComponentParam;
      this.dataModule = dataModuleParam;

    }

    /**
     * Fills the receiver's four fields. The repository, settings manager and auth controller come
     * straight from the PushX parent, with the settings-manager slot receiving messageHandler().
     * The dispatcher is built anew through notificationDispatcher().
     */
    private CustomPushBroadcastReceiver injectCustomPushBroadcastReceiver(
        CustomPushBroadcastReceiver instance) {
      CustomPushBroadcastReceiver_MembersInjector.injectLocalRepository(instance, Preconditions.checkNotNullFromComponent(pushXComponent.localRepository()));
      CustomPushBroadcastReceiver_MembersInjector.injectSettingsManager(instance, Preconditions.checkNotNullFromComponent(pushXComponent.messageHandler()));
      CustomPushBroadcastReceiver_MembersInjector.injectAuthController(instance, Preconditions.checkNotNullFromComponent(pushXComponent.authManager()));
      CustomPushBroadcastReceiver_MembersInjector.injectDispatcher(instance, notificationDispatcher());
      return instance;
    }


    @Override
    public NotificationBuilder notificationBuilder() {
      // Combines the PushX parent's context with the PushComponent parent's notification
      // generator. Each argument passes through checkNotNullFromComponent before it reaches the
      // module factory.
      return NotificationModule2_ProvideNotificationBuilderFactory.create(notificationModule, Preconditions.checkNotNullFromComponent(pushXComponent.context()), Preconditions.checkNotNullFromComponent(pushComponent.notificationGenerator()));
    }

    @Override
    public NotificationXDispatcher notificationDispatcher() {
      // Draws on both parents: context, settings manager (messageHandler), event sender and event
      // manager come from the PushX graph, and the notification mapper comes from PushComponent.
      return NotificationModule2_ProvideDispatcherFactory.create(notificationModule, Preconditions.checkNotNullFromComponent(pushXComponent.context()), Preconditions.checkNotNullFromComponent(pushXComponent.messageHandler()), Preconditions.checkNotNullFromComponent(pushXComponent.networkRepository()), Preconditions.checkNotNullFromComponent(pushComponent.notificationMapper()), Preconditions.checkNotNullFromComponent(pushXComponent.eventManager()));
    }


    /**
     * Gives the settings manager an event handler built by pushEventHandler() at the moment of
     * injection.
     */
    private PushXSettingsManager injectPushXSettingsManager(PushXSettingsManager instance) {
      PushXSettingsManager_MembersInjector.injectEventHandler(instance, pushEventHandler());
      return instance;
    }

    @Override
    public void injectReceiver(CustomPushBroadcastReceiver instance) {
      // Public entry point that delegates to the private helper, which also returns the instance
      // it filled.
      injectCustomPushBroadcastReceiver(instance);
    }

    @Override
    public void injectMessageHandler(PushXSettingsManager instance) {
      injectPushXSettingsManager(instance);
    }

    @Override
    public PushXEventHandler pushEventHandler() {
      // Needs only the PushX context plus dataModule, the EventHandlerModule that build() supplied
      // or defaulted.
      return EventHandlerModule_ProvideEventHandlerFactory.create(dataModule, Preconditions.checkNotNullFromComponent(pushXComponent.context()));
    }
  }
}
