/*
 * Produces an ImageDownloaderRepo by giving a Context, a LocalImageSource and a RemoteImageSource
 * to ImageModule.provideImageDownloader. The two image-source inputs have the types that
 * ImageModule_ProvideLocalImageResourceFactory and ImageModule_ProvideRemoteImageResourceFactory
 * return. get() reads each a_2 field, casts it, and calls the static method, which routes the
 * module's result through e_2.f before the cast.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.image.LocalImageSource;
import com.elvevan.android.push_lite.image.RemoteImageSource;

import en.c_2;
import en.e_2;

import so.a_2;

public final class ImageModule_ProvideImageDownloaderFactory implements c_2 {
  private final ImageModule module;

  private final a_2 contextProvider;

  private final a_2 localImageSourceProvider;

  private final a_2 remoteImageSourceProvider;

  public ImageModule_ProvideImageDownloaderFactory(ImageModule module,
      a_2 contextProvider, a_2 localImageSourceProvider,
      a_2 remoteImageSourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localImageSourceProvider = localImageSourceProvider;
    this.remoteImageSourceProvider = remoteImageSourceProvider;
  }

  public static ImageModule_ProvideImageDownloaderFactory create(ImageModule module,
      a_2 contextProvider, a_2 localImageSourceProvider,
      a_2 remoteImageSourceProvider) {
    return new ImageModule_ProvideImageDownloaderFactory(module, contextProvider,
        localImageSourceProvider, remoteImageSourceProvider);
  }

  public static ImageDownloaderRepo provideImageDownloader(ImageModule module, Context context,
      LocalImageSource localImageSource, RemoteImageSource remoteImageSource) {
    return (ImageDownloaderRepo) e_2.f(module.provideImageDownloader(context, localImageSource, remoteImageSource));
  }

  @Override
  public ImageDownloaderRepo get() {
    // Arguments are fetched left to right: context, then the local source, then the remote source;
    // each get() call builds its repo through the module again.
    return provideImageDownloader(module, (Context) contextProvider.get(), (LocalImageSource) localImageSourceProvider.get(), (RemoteImageSource) remoteImageSourceProvider.get());
  }
}
