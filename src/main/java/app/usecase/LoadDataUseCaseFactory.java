/*
 * Dagger factory for DefaultUserIdProvider, built from an AppSettings provider and a
 * LoginSettingsDao provider. get resolves both, in that order, and passes them to createUseCase,
 * which calls the constructor directly. Nothing is cached, so each get returns a new instance, and
 * createUseCase can be called alone with resolved dependencies.
 */
package app.usecase;

import app.dao.LoginSettingsDao;

import app.prefs.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoadDataUseCaseFactory implements Factory<DefaultUserIdProvider> {
  private final Provider<AppSettings> apiProvider;

  private final Provider<LoginSettingsDao> prefsProvider;

  public LoadDataUseCaseFactory(Provider<AppSettings> apiProvider,
      Provider<LoginSettingsDao> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DefaultUserIdProvider get() {
    return createUseCase(apiProvider.get(), prefsProvider.get());
  }

  public static LoadDataUseCaseFactory newInstance(Provider<AppSettings> apiProvider,
      Provider<LoginSettingsDao> prefsProvider) {
    return new LoadDataUseCaseFactory(apiProvider, prefsProvider);
  }

  public static DefaultUserIdProvider createUseCase(AppSettings api,
      LoginSettingsDao prefs) {
    return new DefaultUserIdProvider(api, prefs);
  }
}
