/*
 * Produces a PushLiteApi from a Retrofit instance through NetworkModule.providePushLiteApi. get()
 * reads the Retrofit from retrofitProvider, casts it, and passes it to the static
 * providePushLiteApi, which routes the module's result through e_2.f before the cast. The result
 * is the PushLiteApi input that NetworkModule_ProvidePushApiFactory takes.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi;

import en.c_2;
import en.e_2;

import retrofit2.Retrofit;

import so.a_2;

public final class NetworkModule_ProvidePushLiteApiFactory implements c_2 {
  private final NetworkModule module;

  private final a_2 retrofitProvider;

  public NetworkModule_ProvidePushLiteApiFactory(NetworkModule module,
      a_2 retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkModule_ProvidePushLiteApiFactory create(NetworkModule module,
      a_2 retrofitProvider) {
    return new NetworkModule_ProvidePushLiteApiFactory(module, retrofitProvider);
  }

  public static PushLiteApi providePushLiteApi(NetworkModule module, Retrofit retrofit) {
    return (PushLiteApi) e_2.f(module.providePushLiteApi(retrofit));
  }

  @Override
  public PushLiteApi get() {
    return providePushLiteApi(module, (Retrofit) retrofitProvider.get());
  }
}
