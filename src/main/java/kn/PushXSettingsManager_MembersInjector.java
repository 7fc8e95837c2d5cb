/*
 * Writes a PushXEventHandler taken from the Provider into PushXSettingsManager's eventHandler
 * field, either through injectMembers or through the static setter on its own.
 */
package kn;

import bn.MembersInjector;

import com.elvevan.android.push_x.notification.event.PushXEventHandler;

import so.Provider;

/**
 * Sets PushXSettingsManager's eventHandler field after construction.
 */
public final class PushXSettingsManager_MembersInjector implements MembersInjector<PushXSettingsManager> {
  private final Provider<PushXEventHandler> eventHandlerProvider;

  public PushXSettingsManager_MembersInjector(Provider<PushXEventHandler> eventHandlerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static MembersInjector<PushXSettingsManager> create(
      Provider<PushXEventHandler> eventHandlerProvider) {
    return new PushXSettingsManager_MembersInjector(eventHandlerProvider);
  }

  @Override
  public void injectMembers(PushXSettingsManager instance) {
    // The provider is asked on each injectMembers call, not when the injector is built.
    injectEventHandler(instance, eventHandlerProvider.get());
  }

  public static void injectEventHandler(PushXSettingsManager instance,
      PushXEventHandler eventHandler) {
    // Plain field write, so it replaces any handler addEventHandler set before.
    instance.eventHandler = eventHandler;
  }
}
