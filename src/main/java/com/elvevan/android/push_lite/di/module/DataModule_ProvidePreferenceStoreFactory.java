/*
 * Produces a PreferenceStore from a DataModule, a Context and a PreferenceConfiguration. get()
 * reads both providers and calls the static providePreferenceStore, which runs the module's method
 * and passes its result through e_2.f. The configuration type is the one
 * ConfigModule_ProvidePreferencesConfigurationFactory returns.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;

import en.c_2;
import en.e_2;

import so.a_2;

public final class DataModule_ProvidePreferenceStoreFactory implements c_2 {
  private final DataModule module;

  private final a_2 contextProvider;

  private final a_2 configurationProvider;

  public DataModule_ProvidePreferenceStoreFactory(DataModule module,
      a_2 contextProvider, a_2 configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * The value from configurationProvider must be a PreferenceConfiguration, or the cast throws
   * ClassCastException.
   */
  @Override
  public PreferenceStore get() {
    return providePreferenceStore(module, (Context) contextProvider.get(), (PreferenceConfiguration) configurationProvider.get());
  }

  public static DataModule_ProvidePreferenceStoreFactory create(DataModule module,
      a_2 contextProvider, a_2 configurationProvider) {
    return new DataModule_ProvidePreferenceStoreFactory(module, contextProvider, configurationProvider);
  }

  public static PreferenceStore providePreferenceStore(DataModule instance, Context context,
      PreferenceConfiguration config) {
    return (PreferenceStore) e_2.f(instance.providePreferenceStore(context, config));
  }
}
