/*
 * Produces a RemoteImageSource from a Context, an OkHttpClient, a Configuration and an
 * EventManager by calling ImageModule.provideRemoteImageResource. get() reads the four a_2 fields
 * in that order, casts each value, and hands them to the static provideRemoteImageResource, which
 * routes the module's result through e_2.f. The OkHttpClient input matches what
 * ImageModule_ProvideOkHttpClientFactory returns, and the result is the remote source type
 * ImageModule_ProvideImageDownloaderFactory takes.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.image.RemoteImageSource;
import com.elvevan.android.push_lite.repo.config.Configuration;

import en.c_2;
import en.e_2;

import okhttp3.OkHttpClient;

import so.a_2;

public final class ImageModule_ProvideRemoteImageResourceFactory implements c_2 {
  private final ImageModule module;

  private final a_2 contextProvider;

  /**
   * Supplies the HTTP client; it is read again on every get(), so whether downloads share one
   * client depends on this a_2 value.
   */
  private final a_2 okHttpClientProvider;

  private final a_2 configurationProvider;

  private final a_2 eventManagerProvider;

  public ImageModule_ProvideRemoteImageResourceFactory(ImageModule module,
      a_2 contextProvider, a_2 okHttpClientProvider,
      a_2 configurationProvider,
      a_2 eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configurationProvider = configurationProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  public static ImageModule_ProvideRemoteImageResourceFactory create(ImageModule module,
      a_2 contextProvider, a_2 okHttpClientProvider,
      a_2 configurationProvider,
      a_2 eventManagerProvider) {
    return new ImageModule_ProvideRemoteImageResourceFactory(module, contextProvider, okHttpClientProvider,
        configurationProvider, eventManagerProvider);
  }

  public static RemoteImageSource provideRemoteImageResource(ImageModule module, Context context,
      OkHttpClient okHttpClient, Configuration configuration, EventManager eventManager) {
    return (RemoteImageSource) e_2.f(module.provideRemoteImageResource(context, okHttpClient, configuration, eventManager));
  }

  @Override
  public RemoteImageSource get() {
    return provideRemoteImageResource(module, (Context) contextProvider.get(), (OkHttpClient) okHttpClientProvider.get(),
        (Configuration) configurationProvider.get(), (EventManager) eventManagerProvider.get());
  }
}
