/*
 * Builds a TripRepository through ServiceModule.provideDispatcherRepository from a
 * WebServiceProvider, a TripDao and a DispatcherDao supplied by three providers. get() resolves
 * the providers on each call, and the static provideSyncApi takes values that are already
 * resolved.
 */
package app.di3;

import app.dao.DispatcherDao;
import app.dao.TripDao;
import app.driver.TripRepository;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.remote.WebServiceProvider;

public final class SyncApiFactory implements Factory<TripRepository> {
  private final ServiceModule module;

  private final Provider webServiceProvider;

  private final Provider daoProvider;

  private final Provider clockProvider;

  public SyncApiFactory(ServiceModule module, Provider webServiceProvider,
      Provider daoProvider, Provider clockProvider) {
    this.module = module;
    this.webServiceProvider = webServiceProvider;
    this.daoProvider = daoProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TripRepository get() {
    // daoProvider supplies the TripDao and clockProvider the DispatcherDao. Both results are cast,
    // so a provider of another type throws ClassCastException here.
    return provideSyncApi(module, (WebServiceProvider) webServiceProvider.get(), (TripDao) daoProvider.get(), (DispatcherDao) clockProvider.get());
  }

  public static SyncApiFactory create(ServiceModule module,
      Provider webServiceProvider, Provider daoProvider,
      Provider clockProvider) {
    return new SyncApiFactory(module, webServiceProvider, daoProvider, clockProvider);
  }

  public static TripRepository provideSyncApi(ServiceModule module,
      WebServiceProvider webServiceProvider, TripDao tripDao, DispatcherDao dispatcherDao) {
    return Preconditions.f(module.provideDispatcherRepository(webServiceProvider, tripDao, dispatcherDao));
  }
}
