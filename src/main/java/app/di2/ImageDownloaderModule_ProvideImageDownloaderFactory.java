/*
 * Supplies a DeviceTokenBuilder from AuthModule.provideTokenBuilder. It has no dependencies
 * besides the module itself, so it stores no providers. get() simply calls the static
 * provideTokenBuilder, which callers can also use directly.
 */
package app.di2;

import com.elvevan.android.push_x.auth.DeviceTokenBuilder;

import en.c_2;
import en.e_2;

import so.Provider;

/**
 * Factory for DeviceTokenBuilder from AuthModule.provideTokenBuilder; nothing is cached here.
 */
public final class ImageDownloaderModule_ProvideImageDownloaderFactory implements c_2 {
  private final AuthModule module;

  public ImageDownloaderModule_ProvideImageDownloaderFactory(AuthModule module) {
    this.module = module;
  }

  public static ImageDownloaderModule_ProvideImageDownloaderFactory create(AuthModule module) {
    return new ImageDownloaderModule_ProvideImageDownloaderFactory(module);
  }

  public static DeviceTokenBuilder provideTokenBuilder(AuthModule module) {
    return (DeviceTokenBuilder) e_2.f(module.provideTokenBuilder());
  }

  @Override
  public DeviceTokenBuilder get() {
    // A new call is made to the module on each get().
    return provideTokenBuilder(module);
  }
}
