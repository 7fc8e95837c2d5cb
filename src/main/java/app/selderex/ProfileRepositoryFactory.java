package app.selderex;

import app.dao.MilesDao;

import app.api.AppApi;

import app.prefs.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a MilesInteractor. gatewayProvider supplies AppApi, cacheProvider supplies MilesDao and
 * apiProvider supplies AppSettings. Arguments go in that order.
 */
public final class ProfileRepositoryFactory implements Factory<MilesInteractor> {
  private final Provider<AppApi> gatewayProvider;

  private final Provider<MilesDao> cacheProvider;

  private final Provider<AppSettings> apiProvider;

  public ProfileRepositoryFactory(Provider<AppApi> gatewayProvider,
      Provider<MilesDao> cacheProvider, Provider<AppSettings> apiProvider) {
    this.gatewayProvider = gatewayProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MilesInteractor get() {
    // Each call creates a new MilesInteractor from freshly resolved providers.
    return createRepository(gatewayProvider.get(), cacheProvider.get(), apiProvider.get());
  }

  public static ProfileRepositoryFactory newInstance(Provider<AppApi> gatewayProvider,
      Provider<MilesDao> cacheProvider, Provider<AppSettings> apiProvider) {
    return new ProfileRepositoryFactory(gatewayProvider, cacheProvider, apiProvider);
  }

  public static MilesInteractor createRepository(AppApi gateway,
      MilesDao cache, AppSettings api) {
    return new MilesInteractor(gateway, cache, api);
  }
}
