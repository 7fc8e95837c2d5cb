/*
 * Produces an IEncryptedStore from a ConfigModule and a Context; that store is the second input of
 * ConfigModule_ProvideNetworkConfigurationFactory. get() reads the Context provider and calls the
 * static provideEncryptedStore, which runs the module's method and passes the result through
 * e_2.f.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore;

import en.c_2;
import en.e_2;

import so.a_2;

public final class ConfigModule_ProvideEncryptedStoreFactory implements c_2 {
  private final ConfigModule module;

  private final a_2 contextProvider;

  public ConfigModule_ProvideEncryptedStoreFactory(ConfigModule module, a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached, so the provider and the module method run again on each call.
   */
  @Override
  public IEncryptedStore get() {
    return provideEncryptedStore(module, (Context) contextProvider.get());
  }

  public static ConfigModule_ProvideEncryptedStoreFactory create(ConfigModule module, a_2 contextProvider) {
    return new ConfigModule_ProvideEncryptedStoreFactory(module, contextProvider);
  }

  public static IEncryptedStore provideEncryptedStore(ConfigModule instance, Context context) {
    return (IEncryptedStore) e_2.f(instance.provideEncryptedStore(context));
  }
}
