/*
 * Produces an IdsStorage from a DataModule and a Context by calling the module's
 * providePendingProcessingStore. DataModule_ProvideProcessedStoreFactory returns the same type
 * through a different module method, so the two are told apart only by the factory used.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;

import en.c_2;
import en.e_2;

import so.a_2;

public final class DataModule_ProvidePendingProcessingStoreFactory implements c_2 {
  private final DataModule module;

  private final a_2 contextProvider;

  public DataModule_ProvidePendingProcessingStoreFactory(DataModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reads the Context provider and calls the static method, which passes the module's
   * result through e_2.f.
   */
  @Override
  public IdsStorage get() {
    return providePendingProcessingStore(module, (Context) contextProvider.get());
  }

  public static DataModule_ProvidePendingProcessingStoreFactory create(DataModule module,
      a_2 contextProvider) {
    return new DataModule_ProvidePendingProcessingStoreFactory(module, contextProvider);
  }

  public static IdsStorage providePendingProcessingStore(DataModule instance, Context context) {
    return (IdsStorage) e_2.f(instance.providePendingProcessingStore(context));
  }
}
