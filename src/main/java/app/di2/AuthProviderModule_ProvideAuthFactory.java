/*
 * Supplies an AuthController built by AuthModule.provideAuthManager from seven dependencies. The
 * factory holds one provider per dependency, and get() resolves every provider before a single
 * call to the static provideAuthManager, which wraps the module call. Code that already holds all
 * seven objects can call provideAuthManager directly.
 */
package app.di2;

import android.content.Context;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_x.auth.AuthController;
import com.elvevan.android.push_x.auth.DeviceTokenBuilder;
import com.elvevan.android.push_x.auth.RegistrationApi;
import com.elvevan.android.push_x.local.LocalRepository;
import config.AppConfiguration;
import encryption.Encryptor;

import en.c_2;
import en.e_2;

import so.Provider;

/**
 * Factory for AuthController from AuthModule.provideAuthManager; nothing is cached here.
 */
public final class AuthProviderModule_ProvideAuthFactory implements c_2 {
  private final AuthModule module;

  private final Provider contextProvider;

  private final Provider preferenceXStoreProvider;

  private final Provider tokenXBuilderProvider;

  private final Provider encryptorProvider;

  private final Provider configurationProvider;

  private final Provider eventManagerProvider;

  private final Provider registrationApiProvider;

  /**
   * All seven providers have the same untyped Provider type, so the compiler cannot catch a mix-up
   * in their order. If two are swapped, for example the encryptor and configuration providers,
   * construction still succeeds. The failure only shows later as a ClassCastException in get().
   */
  public AuthProviderModule_ProvideAuthFactory(AuthModule module, Provider contextProvider, Provider preferenceXStoreProvider, Provider tokenXBuilderProvider, Provider encryptorProvider, Provider configurationProvider, Provider eventManagerProvider, Provider registrationApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceXStoreProvider = preferenceXStoreProvider;
    this.tokenXBuilderProvider = tokenXBuilderProvider;
    this.encryptorProvider = encryptorProvider;
    this.configurationProvider = configurationProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.registrationApiProvider = registrationApiProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor. The same order rule applies.
   */
  public static AuthProviderModule_ProvideAuthFactory create(AuthModule module, Provider contextProvider, Provider preferenceXStoreProvider, Provider tokenXBuilderProvider, Provider encryptorProvider, Provider configurationProvider, Provider eventManagerProvider, Provider registrationApiProvider) {
    return new AuthProviderModule_ProvideAuthFactory(module, contextProvider, preferenceXStoreProvider, tokenXBuilderProvider, encryptorProvider, configurationProvider, eventManagerProvider, registrationApiProvider);
  }

  public static AuthController provideAuthManager(AuthModule module, Context context, LocalRepository preferenceXStore, DeviceTokenBuilder tokenXBuilder, Encryptor encryptor, AppConfiguration configuration, EventManager eventManager, RegistrationApi registrationApi) {
    return (AuthController) e_2.f(module.provideAuthManager(context, preferenceXStore, tokenXBuilder, encryptor, configuration, eventManager, registrationApi));
  }

  @Override
  public AuthController get() {
    // Java evaluates the arguments left to right. The providers are therefore queried in this
    // order: context, local repository, token builder, encryptor, configuration, event manager,
    // registration API. If one of them throws, the later ones are never asked and
    // provideAuthManager is not reached. Each value is fetched again on every call.
    return provideAuthManager(module, (Context) contextProvider.get(), (LocalRepository) preferenceXStoreProvider.get(), (DeviceTokenBuilder) tokenXBuilderProvider.get(), (Encryptor) encryptorProvider.get(), (AppConfiguration) configurationProvider.get(), (EventManager) eventManagerProvider.get(), (RegistrationApi) registrationApiProvider.get());
  }
}
