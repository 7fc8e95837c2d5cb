/*
 * Produces a LocalImageSource from a Context and an EventManager via
 * ImageModule.provideLocalImageResource. get() pulls both values from the stored a_2 fields, casts
 * them, and hands them to the static method, which passes the module's result through e_2.f before
 * casting it. The returned type is what ImageModule_ProvideImageDownloaderFactory expects as its
 * local source.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.image.LocalImageSource;

import en.c_2;
import en.e_2;

import so.a_2;

public final class ImageModule_ProvideLocalImageResourceFactory implements c_2 {
  private final ImageModule module;

  private final a_2 contextProvider;

  /**
   * Must yield an EventManager; get() casts it without a check.
   */
  private final a_2 eventManagerProvider;

  public ImageModule_ProvideLocalImageResourceFactory(ImageModule module,
      a_2 contextProvider, a_2 eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  public static ImageModule_ProvideLocalImageResourceFactory create(ImageModule module,
      a_2 contextProvider, a_2 eventManagerProvider) {
    return new ImageModule_ProvideLocalImageResourceFactory(module, contextProvider, eventManagerProvider);
  }

  public static LocalImageSource provideLocalImageResource(ImageModule module,
      Context context, EventManager eventManager) {
    return (LocalImageSource) e_2.f(module.provideLocalImageResource(context, eventManager));
  }

  @Override
  public LocalImageSource get() {
    return provideLocalImageResource(module, (Context) contextProvider.get(), (EventManager) eventManagerProvider.get());
  }
}
