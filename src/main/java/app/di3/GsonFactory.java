/*
 * Supplies the Gson produced by GsonModule.provideGson. It takes no other inputs, so get() just
 * delegates to the static provideGson on each call.
 */
package app.di3;

import com.google.gson.Gson;

import en.Factory;
import en.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final GsonModule gsonModule;

  public GsonFactory(GsonModule gsonModule) {
    this.gsonModule = gsonModule;
  }

  @Override
  public Gson get() {
    return provideGson(gsonModule);
  }

  public static GsonFactory create(GsonModule gsonModule) {
    return new GsonFactory(gsonModule);
  }

  public static Gson provideGson(GsonModule gsonModule) {
    return Preconditions.f(gsonModule.provideGson());
  }
}
