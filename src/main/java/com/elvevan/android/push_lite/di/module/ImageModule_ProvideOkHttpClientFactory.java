/*
 * Produces an OkHttpClient for the image module with no inputs: get() calls the static
 * provideOkHttpClient, which asks ImageModule.provideOkHttpClient for a client and passes it
 * through e_2.f. This client comes from a different module than the one
 * NetworkModule_ProvideOkHttpClientFactory returns.
 */
package com.elvevan.android.push_lite.di.module;

import en.c_2;
import en.e_2;

import okhttp3.OkHttpClient;

public final class ImageModule_ProvideOkHttpClientFactory implements c_2 {
  private final ImageModule module;

  public ImageModule_ProvideOkHttpClientFactory(ImageModule module) {
    this.module = module;
  }

  public static ImageModule_ProvideOkHttpClientFactory create(ImageModule module) {
    return new ImageModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(ImageModule module) {
    return (OkHttpClient) e_2.f(module.provideOkHttpClient());
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }
}
