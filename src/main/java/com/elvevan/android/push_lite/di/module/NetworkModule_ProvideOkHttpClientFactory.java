/*
 * Produces the network module's OkHttpClient with no inputs: get() calls the static
 * provideOkHttpClient, which asks NetworkModule.provideOkHttpClient and passes the result through
 * e_2.f. This factory is separate from the image module's client factory.
 */
package com.elvevan.android.push_lite.di.module;

import en.c_2;
import en.e_2;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements c_2 {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule module) {
    return (OkHttpClient) e_2.f(module.provideOkHttpClient());
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }
}
