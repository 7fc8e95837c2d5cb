/*
 * Builds a DriverRepository by taking a WebServiceProvider, AppSettings and DriverDao from three
 * providers and passing them to ServiceModule.provideDriverRepository, then routing the result
 * through Preconditions.f. get() resolves the providers again on every call and keeps nothing
 * between calls. The static provideApiService takes values that are already resolved, and create
 * only wraps the constructor.
 */
package app.di3;

import app.dao.DriverDao;
import app.driver.DriverRepository;
import app.prefs.AppSettings;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.remote.WebServiceProvider;

public final class ApiServiceFactory implements Factory<DriverRepository> {
  private final ServiceModule module;

  private final Provider webServiceProvider;

  /**
   * Must yield an AppSettings, because get() casts its result to that type; any other type throws
   * ClassCastException.
   */
  private final Provider authProvider;

  /**
   * Must yield the DriverDao, which becomes the third argument to the module method.
   */
  private final Provider clockProvider;

  public ApiServiceFactory(ServiceModule module, Provider webServiceProvider,
      Provider authProvider, Provider clockProvider) {
    this.module = module;
    this.webServiceProvider = webServiceProvider;
    this.authProvider = authProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DriverRepository get() {
    // Providers are read left to right, one get() each, in the same order as the parameters of
    // provideApiService.
    return provideApiService(module, (WebServiceProvider) webServiceProvider.get(), (AppSettings) authProvider.get(), (DriverDao) clockProvider.get());
  }

  public static ApiServiceFactory create(ServiceModule module,
      Provider webServiceProvider, Provider authProvider,
      Provider clockProvider) {
    return new ApiServiceFactory(module, webServiceProvider, authProvider, clockProvider);
  }

  public static DriverRepository provideApiService(ServiceModule module,
      WebServiceProvider webServiceProvider, AppSettings appSettings, DriverDao driverDao) {
    return Preconditions.f(module.provideDriverRepository(webServiceProvider, appSettings, driverDao));
  }
}
