package app.selderex;

import app.api.AppApi;

import app.prefs.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Despite its name, this factory builds a WelneLiaViewModel. sessionProvider supplies
 * AppSettings and apiProvider supplies AppApi.
 */
public final class SettingsRepositoryFactory implements Factory<WelneLiaViewModel> {
  private final Provider<AppSettings> sessionProvider;

  private final Provider<AppApi> apiProvider;

  public SettingsRepositoryFactory(Provider<AppSettings> sessionProvider,
      Provider<AppApi> apiProvider) {
    this.sessionProvider = sessionProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public WelneLiaViewModel get() {
    // Resolves both providers and creates a new WelneLiaViewModel on every call.
    return createRepository(sessionProvider.get(), apiProvider.get());
  }

  public static SettingsRepositoryFactory newInstance(
      Provider<AppSettings> sessionProvider, Provider<AppApi> apiProvider) {
    return new SettingsRepositoryFactory(sessionProvider, apiProvider);
  }

  public static WelneLiaViewModel createRepository(AppSettings session, AppApi api) {
    return new WelneLiaViewModel(session, api);
  }
}
