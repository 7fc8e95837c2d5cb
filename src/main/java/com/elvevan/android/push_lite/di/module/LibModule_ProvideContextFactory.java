/*
 * Produces a Context with no inputs: get() calls the static provideContext, which takes
 * LibModule.provideContext() and passes it through e_2.f before the cast.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import en.c_2;
import en.e_2;

public final class LibModule_ProvideContextFactory implements c_2 {
  private final LibModule module;

  public LibModule_ProvideContextFactory(LibModule module) {
    this.module = module;
  }

  public static LibModule_ProvideContextFactory create(LibModule module) {
    return new LibModule_ProvideContextFactory(module);
  }

  public static Context provideContext(LibModule module) {
    return (Context) e_2.f(module.provideContext());
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
