/*
 * Dagger factory for PersonSyncer, combining an AppApi, a ChatApi and AppSettings. get resolves
 * the three providers in field order and passes them to createUseCase, which calls the
 * PersonSyncer constructor, so each get returns a new object. newInstance is a static alias for
 * the constructor, and createUseCase serves callers whose dependencies are already resolved.
 */
package app.usecase;

import app.api.AppApi;
import app.api.ChatApi;

import app.prefs.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncUseCaseFactory implements Factory<PersonSyncer> {
  private final Provider<AppApi> gatewayProvider;

  private final Provider<ChatApi> repositoryProvider;

  private final Provider<AppSettings> apiProvider;

  public SyncUseCaseFactory(Provider<AppApi> gatewayProvider,
      Provider<ChatApi> repositoryProvider, Provider<AppSettings> apiProvider) {
    this.gatewayProvider = gatewayProvider;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PersonSyncer get() {
    return createUseCase(gatewayProvider.get(), repositoryProvider.get(), apiProvider.get());
  }

  public static SyncUseCaseFactory newInstance(Provider<AppApi> gatewayProvider,
      Provider<ChatApi> repositoryProvider, Provider<AppSettings> apiProvider) {
    return new SyncUseCaseFactory(gatewayProvider, repositoryProvider, apiProvider);
  }

  public static PersonSyncer createUseCase(AppApi gateway, ChatApi repository,
      AppSettings api) {
    return new PersonSyncer(gateway, repository, api);
  }
}
