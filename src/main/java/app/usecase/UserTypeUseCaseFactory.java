/*
 * Dagger factory for DefaultUserTypeProvider, taking the same AppSettings and LoginSettingsDao
 * pair, in the same order, as LoadDataUseCaseFactory. get resolves both providers on every call
 * and hands them to createUseCase, so no instance is shared between calls. createUseCase can also
 * be called directly with resolved dependencies.
 */
package app.usecase;

import app.dao.LoginSettingsDao;

import app.prefs.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserTypeUseCaseFactory implements Factory<DefaultUserTypeProvider> {
  private final Provider<AppSettings> apiProvider;

  private final Provider<LoginSettingsDao> prefsProvider;

  public UserTypeUseCaseFactory(Provider<AppSettings> apiProvider,
      Provider<LoginSettingsDao> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DefaultUserTypeProvider get() {
    return createUseCase(apiProvider.get(), prefsProvider.get());
  }

  public static UserTypeUseCaseFactory newInstance(Provider<AppSettings> apiProvider,
      Provider<LoginSettingsDao> prefsProvider) {
    return new UserTypeUseCaseFactory(apiProvider, prefsProvider);
  }

  public static DefaultUserTypeProvider createUseCase(AppSettings api,
      LoginSettingsDao prefs) {
    return new DefaultUserTypeProvider(api, prefs);
  }
}
