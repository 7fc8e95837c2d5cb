/*
 * Provider implementing c_2 that builds a TimeCheckRepositoryImpl from an OrderApi and
 * AppSettings, each fetched from its own f_2 provider.
 */
package book.validation;

import app.api.OrderApi;
import app.prefs.AppSettings;

import en.c_2;
import en.f_2;

public final class ServiceFactory implements c_2 {
   private final f_2 apiProvider;
   private final f_2 settingsProvider;

   public ServiceFactory(f_2 apiProvider, f_2 settingsProvider) {
      this.apiProvider = apiProvider;
      this.settingsProvider = settingsProvider;
   }

   public static ServiceFactory create(f_2 apiProvider, f_2 settingsProvider) {
      return new ServiceFactory(apiProvider, settingsProvider);
   }
   public static TimeCheckRepositoryImpl newInstance(OrderApi api, AppSettings settings) {
      return new TimeCheckRepositoryImpl(api, settings);
   }
   @Override
   public TimeCheckRepositoryImpl get() {
      // Both providers are queried and a new repository is built on every get(), with no caching.
      // The casts fail with ClassCastException if a provider yields another type.
      return ServiceFactory.newInstance((OrderApi)this.apiProvider.get(), (AppSettings)this.settingsProvider.get());
   }
}
