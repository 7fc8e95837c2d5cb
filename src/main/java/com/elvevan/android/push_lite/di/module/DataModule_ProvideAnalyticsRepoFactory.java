/*
 * Produces an EventRepo from a DataModule and one data source. get() reads the single provider and
 * calls the static provideAnalyticsRepo, which runs the module's method and passes the result
 * through e_2.f.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource;
import com.elvevan.android.push_lite.analytics.EventRepo;

import en.c_2;
import en.e_2;

import so.a_2;

public final class DataModule_ProvideAnalyticsRepoFactory implements c_2 {
  private final DataModule module;

  private final a_2 pushApiProvider;

  public DataModule_ProvideAnalyticsRepoFactory(DataModule module,
      a_2 pushApiProvider) {
    this.module = module;
    this.pushApiProvider = pushApiProvider;
  }

  /**
   * The value from pushApiProvider is cast to AnalyticsEventDataSource, the type
   * DataModule_ProvideAnalyticsApiFactory returns; any other type throws ClassCastException.
   */
  @Override
  public EventRepo get() {
    return provideAnalyticsRepo(module, (AnalyticsEventDataSource) pushApiProvider.get());
  }

  public static DataModule_ProvideAnalyticsRepoFactory create(DataModule module,
      a_2 pushApiProvider) {
    return new DataModule_ProvideAnalyticsRepoFactory(module, pushApiProvider);
  }

  public static EventRepo provideAnalyticsRepo(DataModule instance,
      AnalyticsEventDataSource apiDataSource) {
    return (EventRepo) e_2.f(instance.provideAnalyticsRepo(apiDataSource));
  }
}
