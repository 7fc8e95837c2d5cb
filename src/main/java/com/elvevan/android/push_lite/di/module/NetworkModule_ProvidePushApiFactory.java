/*
 * Produces a LitePushRemoteDataSource from a Context, a PreferenceStore, a Configuration, a
 * NetworkConfiguration and a PushLiteApi through NetworkModule.providePushApi. get() reads the
 * five a_2 fields in that order, casts each value, and passes them to the static providePushApi,
 * which routes the module's result through e_2.f. The name pushApi refers to this data source,
 * while PushLiteApi is the separate input type that NetworkModule_ProvidePushLiteApiFactory
 * returns. DataModule_ProvidePushRepoFactory takes the data source as its pushApi input.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource;
import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi;

import en.c_2;
import en.e_2;

import so.a_2;

public final class NetworkModule_ProvidePushApiFactory implements c_2 {
  private final NetworkModule module;

  private final a_2 contextProvider;

  private final a_2 preferenceStoreProvider;

  private final a_2 configurationProvider;

  private final a_2 networkConfigurationProvider;

  /**
   * Expected to yield a PushLiteApi; the cast in get() is the only type check, and a mismatched
   * value fails there with ClassCastException.
   */
  private final a_2 pushLiteApiProvider;

  public NetworkModule_ProvidePushApiFactory(NetworkModule module,
      a_2 contextProvider, a_2 preferenceStoreProvider,
      a_2 configurationProvider,
      a_2 networkConfigurationProvider,
      a_2 pushLiteApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.configurationProvider = configurationProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.pushLiteApiProvider = pushLiteApiProvider;
  }

  public static NetworkModule_ProvidePushApiFactory create(NetworkModule module,
      a_2 contextProvider, a_2 preferenceStoreProvider,
      a_2 configurationProvider,
      a_2 networkConfigurationProvider,
      a_2 pushLiteApiProvider) {
    return new NetworkModule_ProvidePushApiFactory(module, contextProvider, preferenceStoreProvider,
        configurationProvider, networkConfigurationProvider, pushLiteApiProvider);
  }

  /**
   * The parameter named config is the Configuration; it and networkConfiguration are distinct
   * types, so the compiler rejects a swap of these two.
   */
  public static LitePushRemoteDataSource providePushApi(NetworkModule module, Context context,
      PreferenceStore preferenceStore, Configuration config,
      NetworkConfiguration networkConfiguration, PushLiteApi pushLiteApi) {
    return (LitePushRemoteDataSource) e_2.f(module.providePushApi(context, preferenceStore, config, networkConfiguration, pushLiteApi));
  }

  @Override
  public LitePushRemoteDataSource get() {
    return providePushApi(module, (Context) contextProvider.get(), (PreferenceStore) preferenceStoreProvider.get(),
        (Configuration) configurationProvider.get(), (NetworkConfiguration) networkConfigurationProvider.get(),
        (PushLiteApi) pushLiteApiProvider.get());
  }
}
