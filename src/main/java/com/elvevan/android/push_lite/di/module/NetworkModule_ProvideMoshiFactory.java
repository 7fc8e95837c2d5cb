/*
 * Produces a Moshi instance with no inputs: get() calls the static provideMoshi, which asks
 * NetworkModule.provideMoshi for it and passes the result through e_2.f before casting.
 */
package com.elvevan.android.push_lite.di.module;

import com.squareup.moshi.Moshi;

import en.c_2;
import en.e_2;

public final class NetworkModule_ProvideMoshiFactory implements c_2 {
  private final NetworkModule module;

  public NetworkModule_ProvideMoshiFactory(NetworkModule module) {
    this.module = module;
  }

  public static NetworkModule_ProvideMoshiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(NetworkModule module) {
    return (Moshi) e_2.f(module.provideMoshi());
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }
}
