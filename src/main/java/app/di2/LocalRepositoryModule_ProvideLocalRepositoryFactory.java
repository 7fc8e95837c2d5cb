/*
 * Supplies a LocalRepository built by SettingsModule.providePreferenceXStore from a Context, a
 * PreferenceStore and an EventManager. The three providers are kept in fields. get() resolves them
 * and passes the values to the static providePreferenceXStore, which wraps the module call.
 * Callers that already hold the three objects can use that static method directly.
 */
package app.di2;

import android.content.Context;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_x.local.LocalRepository;

import en.c_2;
import en.e_2;

import so.Provider;

/**
 * Factory for LocalRepository from SettingsModule.providePreferenceXStore; nothing is cached here.
 */
public final class LocalRepositoryModule_ProvideLocalRepositoryFactory implements c_2 {
  private final SettingsModule module;

  private final Provider contextProvider;

  private final Provider preferenceStoreProvider;

  private final Provider eventManagerProvider;

  /**
   * The three providers all have the untyped Provider type, so swapping two of them still
   * compiles. The mistake then shows as a ClassCastException in get().
   */
  public LocalRepositoryModule_ProvideLocalRepositoryFactory(SettingsModule module, Provider contextProvider, Provider preferenceStoreProvider, Provider eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  public static LocalRepositoryModule_ProvideLocalRepositoryFactory create(SettingsModule module, Provider contextProvider, Provider preferenceStoreProvider, Provider eventManagerProvider) {
    return new LocalRepositoryModule_ProvideLocalRepositoryFactory(module, contextProvider, preferenceStoreProvider, eventManagerProvider);
  }

  public static LocalRepository providePreferenceXStore(SettingsModule module, Context context, PreferenceStore preferenceStore, EventManager eventManager) {
    return (LocalRepository) e_2.f(module.providePreferenceXStore(context, preferenceStore, eventManager));
  }

  @Override
  public LocalRepository get() {
    // The providers are queried left to right: context, preference store, event manager. If one
    // throws, the module is never called.
    return providePreferenceXStore(module, (Context) contextProvider.get(), (PreferenceStore) preferenceStoreProvider.get(), (EventManager) eventManagerProvider.get());
  }
}
