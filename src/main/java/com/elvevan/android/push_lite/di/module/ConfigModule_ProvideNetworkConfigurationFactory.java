/*
 * Produces a NetworkConfiguration from a ConfigModule using a Context and an IEncryptedStore.
 * get() reads both providers and calls the static provideNetworkConfiguration, which runs the
 * module's method and passes its result through e_2.f. The IEncryptedStore type is the one
 * ConfigModule_ProvideEncryptedStoreFactory returns.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore;

import en.c_2;
import en.e_2;

import so.a_2;

public final class ConfigModule_ProvideNetworkConfigurationFactory implements c_2 {
  private final ConfigModule module;

  private final a_2 contextProvider;

  private final a_2 encryptedStoreProvider;

  public ConfigModule_ProvideNetworkConfigurationFactory(ConfigModule module,
      a_2 contextProvider, a_2 encryptedStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.encryptedStoreProvider = encryptedStoreProvider;
  }

  /**
   * The Context provider is read before the store provider, and both are read on every call.
   */
  @Override
  public NetworkConfiguration get() {
    return provideNetworkConfiguration(module, (Context) contextProvider.get(), (IEncryptedStore) encryptedStoreProvider.get());
  }

  public static ConfigModule_ProvideNetworkConfigurationFactory create(ConfigModule module,
      a_2 contextProvider, a_2 encryptedStoreProvider) {
    return new ConfigModule_ProvideNetworkConfigurationFactory(module, contextProvider, encryptedStoreProvider);
  }

  /**
   * Callable without a factory instance when the Context and store are already at hand.
   */
  public static NetworkConfiguration provideNetworkConfiguration(ConfigModule instance,
      Context context, IEncryptedStore encryptedStore) {
    return (NetworkConfiguration) e_2.f(instance.provideNetworkConfiguration(context, encryptedStore));
  }
}
