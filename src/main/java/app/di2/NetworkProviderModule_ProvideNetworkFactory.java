/*
 * Supplies an EventSender built by NetworkModule2.provideNetworkSender from a LocalRepository, a
 * PushActionApi and a NetworkConfiguration. LocalRepository and PushActionApi are the same types
 * returned by the get() methods of LocalRepositoryModule_ProvideLocalRepositoryFactory and
 * LoginApiModule_ProvideLoginApiFactory in this package. get() resolves the three providers and
 * passes the values to the static provideNetworkSender.
 */
package app.di2;

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_x.local.LocalRepository;
import com.elvevan.android.push_x.network.EventSender;
import com.elvevan.android.push_x.network.PushActionApi;

import en.c_2;
import en.e_2;

import so.Provider;

/**
 * Factory for EventSender from NetworkModule2.provideNetworkSender; nothing is cached here.
 */
public final class NetworkProviderModule_ProvideNetworkFactory implements c_2 {
  private final NetworkModule2 module;

  private final Provider preferenceXStoreProvider;

  private final Provider pushActionApiProvider;

  private final Provider networkConfigurationProvider;

  /**
   * All three providers are untyped Provider values passed by position. Swapping, for example, the
   * API and configuration providers compiles but fails at a cast in get().
   */
  public NetworkProviderModule_ProvideNetworkFactory(NetworkModule2 module, Provider preferenceXStoreProvider, Provider pushActionApiProvider, Provider networkConfigurationProvider) {
    this.module = module;
    this.preferenceXStoreProvider = preferenceXStoreProvider;
    this.pushActionApiProvider = pushActionApiProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  public static NetworkProviderModule_ProvideNetworkFactory create(NetworkModule2 module, Provider preferenceXStoreProvider, Provider pushActionApiProvider, Provider networkConfigurationProvider) {
    return new NetworkProviderModule_ProvideNetworkFactory(module, preferenceXStoreProvider, pushActionApiProvider, networkConfigurationProvider);
  }

  public static EventSender provideNetworkSender(NetworkModule2 module, LocalRepository preferenceXStore, PushActionApi pushActionApi, NetworkConfiguration networkConfiguration) {
    return (EventSender) e_2.f(module.provideNetworkSender(preferenceXStore, pushActionApi, networkConfiguration));
  }

  @Override
  public EventSender get() {
    // The providers are queried left to right: local repository, push action API, network
    // configuration. Each value is fetched again on every call. If any provider throws,
    // provideNetworkSender is not reached.
    return provideNetworkSender(module, (LocalRepository) preferenceXStoreProvider.get(), (PushActionApi) pushActionApiProvider.get(), (NetworkConfiguration) networkConfigurationProvider.get());
  }
}
