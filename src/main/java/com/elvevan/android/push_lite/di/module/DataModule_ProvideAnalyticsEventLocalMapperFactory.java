/*
 * Produces an EventLocalMapper from a DataModule alone, with no providers. get() calls the static
 * provideAnalyticsEventLocalMapper, which runs the module's method and passes the result through
 * e_2.f. The mapper is the second input of DataModule_ProvideAnalyticsLocalStoreFactory.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.local.EventLocalMapper;

import en.c_2;
import en.e_2;

public final class DataModule_ProvideAnalyticsEventLocalMapperFactory implements c_2 {
  private final DataModule module;

  public DataModule_ProvideAnalyticsEventLocalMapperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public EventLocalMapper get() {
    return provideAnalyticsEventLocalMapper(module);
  }

  public static DataModule_ProvideAnalyticsEventLocalMapperFactory create(DataModule module) {
    return new DataModule_ProvideAnalyticsEventLocalMapperFactory(module);
  }

  public static EventLocalMapper provideAnalyticsEventLocalMapper(DataModule instance) {
    return (EventLocalMapper) e_2.f(instance.provideAnalyticsEventLocalMapper());
  }
}
