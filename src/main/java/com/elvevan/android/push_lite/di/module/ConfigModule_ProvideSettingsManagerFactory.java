/*
 * Produces a PushSettingsManager from a ConfigModule and a Context. get() reads the Context
 * provider on each call and hands it to the static provideSettingsManager, which runs the module's
 * method and passes the result through e_2.f.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.event.PushSettingsManager;

import en.c_2;
import en.e_2;

import so.a_2;

public final class ConfigModule_ProvideSettingsManagerFactory implements c_2 {
  private final ConfigModule module;

  private final a_2 contextProvider;

  public ConfigModule_ProvideSettingsManagerFactory(ConfigModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The provider's value must be a Context, or the cast throws ClassCastException.
   */
  @Override
  public PushSettingsManager get() {
    return provideSettingsManager(module, (Context) contextProvider.get());
  }

  public static ConfigModule_ProvideSettingsManagerFactory create(ConfigModule module,
      a_2 contextProvider) {
    return new ConfigModule_ProvideSettingsManagerFactory(module, contextProvider);
  }

  public static PushSettingsManager provideSettingsManager(ConfigModule instance,
      Context context) {
    return (PushSettingsManager) e_2.f(instance.provideSettingsManager(context));
  }
}
