/*
 * Supplies a CarRepository built by ServiceModule.provideCarRepository from a WebServiceProvider,
 * AppSettings and a CarDao drawn from three providers. get() resolves them on every call, while
 * the static provideService accepts them directly. create only wraps the constructor.
 */
package app.di3;

import app.dao.CarDao;
import app.driver.CarRepository;
import app.prefs.AppSettings;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.remote.WebServiceProvider;

public final class ServiceFactory implements Factory<CarRepository> {
  private final ServiceModule module;

  private final Provider webServiceProvider;

  private final Provider authProvider;

  private final Provider settingsProvider;

  public ServiceFactory(ServiceModule module, Provider webServiceProvider,
      Provider authProvider, Provider settingsProvider) {
    this.module = module;
    this.webServiceProvider = webServiceProvider;
    this.authProvider = authProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CarRepository get() {
    // authProvider is read as the AppSettings and settingsProvider as the CarDao. A provider of
    // another type fails its cast with ClassCastException.
    return provideService(module, (WebServiceProvider) webServiceProvider.get(), (AppSettings) authProvider.get(), (CarDao) settingsProvider.get());
  }

  public static ServiceFactory create(ServiceModule module,
      Provider webServiceProvider, Provider authProvider,
      Provider settingsProvider) {
    return new ServiceFactory(module, webServiceProvider, authProvider, settingsProvider);
  }

  public static CarRepository provideService(ServiceModule module,
      WebServiceProvider webServiceProvider, AppSettings appSettings, CarDao carDao) {
    return Preconditions.f(module.provideCarRepository(webServiceProvider, appSettings, carDao));
  }
}
