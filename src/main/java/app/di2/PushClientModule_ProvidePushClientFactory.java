/*
 * Supplies an AppConfiguration built by SettingsModule.provideConfiguration from a Context and an
 * EventManager. get() resolves both providers and passes the values to the static
 * provideConfiguration. Code that already holds both objects can call that method directly.
 */
package app.di2;

import android.content.Context;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import config.AppConfiguration;

import en.c_2;
import en.e_2;

import so.Provider;

/**
 * Factory for AppConfiguration from SettingsModule.provideConfiguration; nothing is cached here.
 */
public final class PushClientModule_ProvidePushClientFactory implements c_2 {
  private final SettingsModule module;

  private final Provider contextProvider;

  private final Provider eventManagerProvider;

  /**
   * The two providers are untyped and passed by position, so swapping them compiles but fails at a
   * cast in get().
   */
  public PushClientModule_ProvidePushClientFactory(SettingsModule module, Provider contextProvider, Provider eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  public static PushClientModule_ProvidePushClientFactory create(SettingsModule module, Provider contextProvider, Provider eventManagerProvider) {
    return new PushClientModule_ProvidePushClientFactory(module, contextProvider, eventManagerProvider);
  }

  public static AppConfiguration provideConfiguration(SettingsModule module, Context context, EventManager eventManager) {
    return (AppConfiguration) e_2.f(module.provideConfiguration(context, eventManager));
  }

  @Override
  public AppConfiguration get() {
    // The context provider is asked before the event manager provider. Both are asked again on
    // each call.
    return provideConfiguration(module, (Context) contextProvider.get(), (EventManager) eventManagerProvider.get());
  }
}
