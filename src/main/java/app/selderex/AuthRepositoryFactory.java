package app.selderex;

import app.dao.SelderexMilesDao;

import app.api.AppApi;

import app.prefs.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Takes the same three dependencies, in the same order, as ProfileRepositoryFactory, but builds a
 * SelderexMilesStore. apiProvider supplies AppSettings.
 */
public final class AuthRepositoryFactory implements Factory<SelderexMilesStore> {
  private final Provider<AppApi> gatewayProvider;

  private final Provider<SelderexMilesDao> cacheProvider;

  private final Provider<AppSettings> apiProvider;

  public AuthRepositoryFactory(Provider<AppApi> gatewayProvider,
      Provider<SelderexMilesDao> cacheProvider, Provider<AppSettings> apiProvider) {
    this.gatewayProvider = gatewayProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SelderexMilesStore get() {
    // Each call creates a new SelderexMilesStore from freshly resolved providers.
    return createRepository(gatewayProvider.get(), cacheProvider.get(), apiProvider.get());
  }

  public static AuthRepositoryFactory newInstance(Provider<AppApi> gatewayProvider,
      Provider<SelderexMilesDao> cacheProvider, Provider<AppSettings> apiProvider) {
    return new AuthRepositoryFactory(gatewayProvider, cacheProvider, apiProvider);
  }

  public static SelderexMilesStore createRepository(AppApi gateway,
      SelderexMilesDao cache, AppSettings api) {
    return new SelderexMilesStore(gateway, cache, api);
  }
}
