/*
 * Produces an AnalyticsApi from a Retrofit instance through NetworkModule.provideAnalyticsApi.
 * get() reads the Retrofit from retrofitProvider, casts it, and passes it to the static
 * provideAnalyticsApi, which routes the module's result through e_2.f.
 * NetworkModule_ProvidePushLiteApiFactory takes the same kind of input to produce a PushLiteApi.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.AnalyticsApi;

import en.c_2;
import en.e_2;

import retrofit2.Retrofit;

import so.a_2;

public final class NetworkModule_ProvideAnalyticsApiFactory implements c_2 {
  private final NetworkModule module;

  private final a_2 retrofitProvider;

  public NetworkModule_ProvideAnalyticsApiFactory(NetworkModule module,
      a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkModule_ProvideAnalyticsApiFactory create(NetworkModule module,
      a_2 retrofitProvider) {
    return new NetworkModule_ProvideAnalyticsApiFactory(module, retrofitProvider);
  }

  public static AnalyticsApi provideAnalyticsApi(NetworkModule module, Retrofit retrofit) {
    return (AnalyticsApi) e_2.f(module.provideAnalyticsApi(retrofit));
  }

  @Override
  public AnalyticsApi get() {
    return provideAnalyticsApi(module, (Retrofit) retrofitProvider.get());
  }
}
