/*
 * Produces a PushDeviceInfo from a Context, a PreferenceStore and a Configuration by calling
 * NetworkModule.provideDeviceInfo. get() reads the three a_2 fields in that order, casts each
 * value, and forwards them to the static provideDeviceInfo, which sends the module's result
 * through e_2.f before the cast. The result is the type LibModule_ProvidePushControllerFactory
 * expects as its device-info input.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo;

import en.c_2;
import en.e_2;

import so.a_2;

public final class NetworkModule_ProvideDeviceInfoFactory implements c_2 {
  private final NetworkModule module;

  private final a_2 contextProvider;

  private final a_2 preferenceStoreProvider;

  private final a_2 configurationProvider;

  public NetworkModule_ProvideDeviceInfoFactory(NetworkModule module,
      a_2 contextProvider, a_2 preferenceStoreProvider,
      a_2 configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.configurationProvider = configurationProvider;
  }

  public static NetworkModule_ProvideDeviceInfoFactory create(NetworkModule module,
      a_2 contextProvider, a_2 preferenceStoreProvider,
      a_2 configurationProvider) {
    return new NetworkModule_ProvideDeviceInfoFactory(module, contextProvider, preferenceStoreProvider, configurationProvider);
  }

  public static PushDeviceInfo provideDeviceInfo(NetworkModule module, Context context,
      PreferenceStore preferenceStore, Configuration configuration) {
    return (PushDeviceInfo) e_2.f(module.provideDeviceInfo(context, preferenceStore, configuration));
  }

  @Override
  public PushDeviceInfo get() {
    // Each call reads the inputs afresh and asks the module again, so the module sees whatever
    // PreferenceStore and Configuration the a_2 fields return at that moment.
    return provideDeviceInfo(module, (Context) contextProvider.get(), (PreferenceStore) preferenceStoreProvider.get(),
        (Configuration) configurationProvider.get());
  }
}
