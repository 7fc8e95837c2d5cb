/*
 * Fills the eventHandler field of an existing PushSettingsManager with an EventHandler taken from
 * a provider; it writes into an object built elsewhere rather than creating one.
 */
package com.elvevan.android.push_lite.event;

import bn.MembersInjector;

import so.Provider;

public final class PushSettingsManager_MembersInjector implements MembersInjector<PushSettingsManager> {
  private final Provider<EventHandler> eventHandlerProvider;

  public PushSettingsManager_MembersInjector(Provider<EventHandler> eventHandlerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static MembersInjector<PushSettingsManager> create(Provider<EventHandler> eventHandlerProvider) {
    return new PushSettingsManager_MembersInjector(eventHandlerProvider);
  }

  @Override
  public void injectMembers(PushSettingsManager instance) {
    injectEventHandler(instance, eventHandlerProvider.get());
  }

  /**
   * Writes the field directly, so that field cannot be private; calling this again replaces any
   * earlier handler.
   */
  public static void injectEventHandler(PushSettingsManager instance, EventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }
}
