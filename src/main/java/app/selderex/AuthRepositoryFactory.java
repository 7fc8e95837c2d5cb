package app.selderex;

import app.dao.MilesDao;

import app.api.AppApi;

import app.prefs.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Takes the same three dependencies, in the same order, as ProfileRepositoryFactory, but builds a
 * MilesStore. apiProvider supplies AppSettings.
 */
public final class AuthRepositoryFactory implements Factory<MilesStore> {
  private final Provider<AppApi> gatewayProvider;

  private final Provider<MilesDao> cacheProvider;

  private final Provider<AppSettings> apiProvider;

  public AuthRepositoryFactory(Provider<AppApi> gatewayProvider,
      Provider<MilesDao> cacheProvider, Provider<AppSettings> apiProvider) {
    this.gatewayProvider = gatewayProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MilesStore get() {
    // Each call creates a new MilesStore from freshly resolved providers.
    return createRepository(gatewayProvider.get(), cacheProvider.get(), apiProvider.get());
  }

  public static AuthRepositoryFactory newInstance(Provider<AppApi> gatewayProvider,
      Provider<MilesDao> cacheProvider, Provider<AppSettings> apiProvider) {
    return new AuthRepositoryFactory(gatewayProvider, cacheProvider, apiProvider);
  }

  public static MilesStore createRepository(AppApi gateway,
      MilesDao cache, AppSettings api) {
    return new MilesStore(gateway, cache, api);
  }
}
