/*
 * Produces a PreferenceConfiguration from a ConfigModule and a Context;
 * DataModule_ProvidePreferenceStoreFactory takes that type as its second input. get() reads the
 * Context provider and calls the static providePreferencesConfiguration, which runs the module's
 * method and passes the result through e_2.f.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration;

import en.c_2;
import en.e_2;

import so.a_2;

public final class ConfigModule_ProvidePreferencesConfigurationFactory implements c_2 {
  private final ConfigModule module;

  private final a_2 contextProvider;

  public ConfigModule_ProvidePreferencesConfigurationFactory(ConfigModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reads the provider and runs the module method again; the factory holds only the
   * module and the provider.
   */
  @Override
  public PreferenceConfiguration get() {
    return providePreferencesConfiguration(module, (Context) contextProvider.get());
  }

  public static ConfigModule_ProvidePreferencesConfigurationFactory create(ConfigModule module,
      a_2 contextProvider) {
    return new ConfigModule_ProvidePreferencesConfigurationFactory(module, contextProvider);
  }

  public static PreferenceConfiguration providePreferencesConfiguration(ConfigModule instance,
      Context context) {
    return (PreferenceConfiguration) e_2.f(instance.providePreferencesConfiguration(context));
  }
}
