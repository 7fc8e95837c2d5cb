/*
 * Supplies an Encryptor that AuthModule.provideEncryptor builds from an EventManager. get()
 * fetches that EventManager from the stored provider and hands it to the static provideEncryptor.
 * Callers that already hold an EventManager can call the static method directly and skip the
 * factory instance, and the object is built the same way.
 */
package app.di2;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import encryption.Encryptor;

import en.c_2;
import en.e_2;

import so.Provider;

/**
 * Factory for Encryptor from AuthModule.provideEncryptor; nothing is cached here.
 */
public final class AnalyticsModule_ProvideAnalyticsFactory implements c_2 {
  private final AuthModule module;

  private final Provider eventManagerProvider;

  public AnalyticsModule_ProvideAnalyticsFactory(AuthModule module, Provider eventManagerProvider) {
    this.module = module;
    this.eventManagerProvider = eventManagerProvider;
  }

  public static AnalyticsModule_ProvideAnalyticsFactory create(AuthModule module, Provider eventManagerProvider) {
    return new AnalyticsModule_ProvideAnalyticsFactory(module, eventManagerProvider);
  }

  public static Encryptor provideEncryptor(AuthModule module, EventManager eventManager) {
    return (Encryptor) e_2.f(module.provideEncryptor(eventManager));
  }

  @Override
  public Encryptor get() {
    // The provider is asked again on every call. Its untyped result is cast, so a provider that
    // yields another type fails here with a ClassCastException.
    return provideEncryptor(module, (EventManager) eventManagerProvider.get());
  }
}
