/*
 * Produces an EventManager from a DataModule, an EventRepo and an EventLocalStore. get() reads
 * both providers and calls the static provideAnalytics, which runs the module's method and passes
 * its result through e_2.f. Its inputs are the types returned by
 * DataModule_ProvideAnalyticsRepoFactory and DataModule_ProvideAnalyticsLocalStoreFactory, and its
 * EventManager is an input of ConfigModule_ProvideConfigurationFactory.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.EventRepo;
import com.elvevan.android.push_lite.analytics.local.EventLocalStore;
import com.elvevan.android.push_lite.analytics.manager.EventManager;

import en.c_2;
import en.e_2;

import so.a_2;

public final class DataModule_ProvideAnalyticsFactory implements c_2 {
  private final DataModule module;

  private final a_2 eventRepoProvider;

  private final a_2 eventLocalStoreProvider;

  public DataModule_ProvideAnalyticsFactory(DataModule module, a_2 eventRepoProvider,
      a_2 eventLocalStoreProvider) {
    this.module = module;
    this.eventRepoProvider = eventRepoProvider;
    this.eventLocalStoreProvider = eventLocalStoreProvider;
  }

  /**
   * The repo provider is read before the local store provider, and both are read again on each
   * call.
   */
  @Override
  public EventManager get() {
    return provideAnalytics(module, (EventRepo) eventRepoProvider.get(), (EventLocalStore) eventLocalStoreProvider.get());
  }

  public static DataModule_ProvideAnalyticsFactory create(DataModule module,
      a_2 eventRepoProvider, a_2 eventLocalStoreProvider) {
    return new DataModule_ProvideAnalyticsFactory(module, eventRepoProvider, eventLocalStoreProvider);
  }

  public static EventManager provideAnalytics(DataModule instance, EventRepo eventRepo,
      EventLocalStore localStore) {
    return (EventManager) e_2.f(instance.provideAnalytics(eventRepo, localStore));
  }
}
