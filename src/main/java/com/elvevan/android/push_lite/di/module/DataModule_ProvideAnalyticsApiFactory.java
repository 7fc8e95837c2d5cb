/*
 * Produces an AnalyticsEventDataSource from a DataModule, an AnalyticsApi and a
 * NetworkConfiguration. get() reads both providers and calls the static provideAnalyticsApi, which
 * runs the module's method and passes its result through e_2.f. The AnalyticsEventDataSource it
 * returns is the type DataModule_ProvideAnalyticsRepoFactory reads from its provider.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.AnalyticsApi;
import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;

import en.c_2;
import en.e_2;

import so.a_2;

public final class DataModule_ProvideAnalyticsApiFactory implements c_2 {
  private final DataModule module;

  private final a_2 apiProvider;

  private final a_2 networkConfigurationProvider;

  public DataModule_ProvideAnalyticsApiFactory(DataModule module, a_2 apiProvider,
      a_2 networkConfigurationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  /**
   * Reads the api provider first, then the network configuration provider, on every call; neither
   * value is kept.
   */
  @Override
  public AnalyticsEventDataSource get() {
    return provideAnalyticsApi(module, (AnalyticsApi) apiProvider.get(), (NetworkConfiguration) networkConfigurationProvider.get());
  }

  public static DataModule_ProvideAnalyticsApiFactory create(DataModule module,
      a_2 apiProvider, a_2 networkConfigurationProvider) {
    return new DataModule_ProvideAnalyticsApiFactory(module, apiProvider, networkConfigurationProvider);
  }

  /**
   * Returns an AnalyticsEventDataSource, not an AnalyticsApi; the AnalyticsApi is one of its
   * inputs.
   */
  public static AnalyticsEventDataSource provideAnalyticsApi(DataModule instance,
      AnalyticsApi api, NetworkConfiguration networkConfiguration) {
    return (AnalyticsEventDataSource) e_2.f(instance.provideAnalyticsApi(api, networkConfiguration));
  }
}
