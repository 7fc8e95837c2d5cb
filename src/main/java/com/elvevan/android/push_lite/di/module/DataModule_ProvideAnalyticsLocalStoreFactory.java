/*
 * Produces an EventLocalStore from a DataModule, a Context and an EventLocalMapper. get() reads
 * both providers and calls the static provideAnalyticsLocalStore, which runs the module's method
 * and passes its result through e_2.f. The mapper type is what
 * DataModule_ProvideAnalyticsEventLocalMapperFactory returns, and the store is an input of
 * DataModule_ProvideAnalyticsFactory.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.local.EventLocalMapper;
import com.elvevan.android.push_lite.analytics.local.EventLocalStore;

import en.c_2;
import en.e_2;

import so.a_2;

public final class DataModule_ProvideAnalyticsLocalStoreFactory implements c_2 {
  private final DataModule module;

  private final a_2 contextProvider;

  private final a_2 eventLocalMapperProvider;

  public DataModule_ProvideAnalyticsLocalStoreFactory(DataModule module,
      a_2 contextProvider, a_2 eventLocalMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventLocalMapperProvider = eventLocalMapperProvider;
  }

  /**
   * Nothing is cached, so each call reads both providers and runs the module method again.
   */
  @Override
  public EventLocalStore get() {
    return provideAnalyticsLocalStore(module, (Context) contextProvider.get(), (EventLocalMapper) eventLocalMapperProvider.get());
  }

  public static DataModule_ProvideAnalyticsLocalStoreFactory create(DataModule module,
      a_2 contextProvider, a_2 eventLocalMapperProvider) {
    return new DataModule_ProvideAnalyticsLocalStoreFactory(module, contextProvider, eventLocalMapperProvider);
  }

  public static EventLocalStore provideAnalyticsLocalStore(DataModule instance, Context context,
      EventLocalMapper eventLocalMapper) {
    return (EventLocalStore) e_2.f(instance.provideAnalyticsLocalStore(context, eventLocalMapper));
  }
}
