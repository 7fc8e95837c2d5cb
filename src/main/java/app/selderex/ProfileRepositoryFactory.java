/*
 * Dagger factory that turns three providers into a SelderexMilesInteractor. The constructor or
 * newInstance stores the providers. get resolves them and hands the results to createRepository,
 * which calls the interactor's constructor directly. Nothing is cached, so every get yields a
 * separate object.
 */
package app.selderex;

import app.dao.SelderexMilesDao;

import app.api.AppApi;

import app.prefs.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SelderexMilesInteractor. gatewayProvider supplies AppApi, cacheProvider supplies SelderexMilesDao and
 * apiProvider supplies AppSettings. Arguments go in that order.
 */
public final class ProfileRepositoryFactory implements Factory<SelderexMilesInteractor> {
  private final Provider<AppApi> gatewayProvider;

  private final Provider<SelderexMilesDao> cacheProvider;

  private final Provider<AppSettings> apiProvider;

  public ProfileRepositoryFactory(Provider<AppApi> gatewayProvider,
      Provider<SelderexMilesDao> cacheProvider, Provider<AppSettings> apiProvider) {
    this.gatewayProvider = gatewayProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SelderexMilesInteractor get() {
    // Each call creates a new SelderexMilesInteractor from freshly resolved providers.
    return createRepository(gatewayProvider.get(), cacheProvider.get(), apiProvider.get());
  }

  /**
   * Static alias for the constructor; it does no checks, so one set of providers may back any
   * number of factory instances.
   */
  public static ProfileRepositoryFactory newInstance(Provider<AppApi> gatewayProvider,
      Provider<SelderexMilesDao> cacheProvider, Provider<AppSettings> apiProvider) {
    return new ProfileRepositoryFactory(gatewayProvider, cacheProvider, apiProvider);
  }

  /**
   * Usable without providers when the three dependencies are already resolved.
   */
  public static SelderexMilesInteractor createRepository(AppApi gateway,
      SelderexMilesDao cache, AppSettings api) {
    return new SelderexMilesInteractor(gateway, cache, api);
  }
}
