/*
 * Produces an IdsStorage from a DataModule and a Context through the module's
 * provideProcessedStore. The same type also comes from
 * DataModule_ProvidePendingProcessingStoreFactory, which calls a different module method.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;

import en.c_2;
import en.e_2;

import so.a_2;

public final class DataModule_ProvideProcessedStoreFactory implements c_2 {
  private final DataModule module;

  private final a_2 contextProvider;

  public DataModule_ProvideProcessedStoreFactory(DataModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the Context provider on every call and passes the module's result through e_2.f in the
   * static method.
   */
  @Override
  public IdsStorage get() {
    return provideProcessedStore(module, (Context) contextProvider.get());
  }

  public static DataModule_ProvideProcessedStoreFactory create(DataModule module,
      a_2 contextProvider) {
    return new DataModule_ProvideProcessedStoreFactory(module, contextProvider);
  }

  public static IdsStorage provideProcessedStore(DataModule instance, Context context) {
    return (IdsStorage) e_2.f(instance.provideProcessedStore(context));
  }
}
