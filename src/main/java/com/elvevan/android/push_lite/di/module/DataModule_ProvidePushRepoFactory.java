/*
 * Produces a PushRepo from a LitePushRemoteDataSource and a PreferenceStore by delegating to
 * DataModule.providePushRepo. Calling get() reads one value from each stored a_2 field, casts it
 * to the expected type, and forwards both to the static providePushRepo, which calls the module
 * and passes its result through e_2.f before the cast.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource;

import en.c_2;
import en.e_2;

import so.a_2;

public final class DataModule_ProvidePushRepoFactory implements c_2 {
  private final DataModule module;

  private final a_2 pushApiProvider;

  private final a_2 preferenceStoreProvider;

  public DataModule_ProvidePushRepoFactory(DataModule module,
      a_2 pushApiProvider,
      a_2 preferenceStoreProvider) {
    this.module = module;
    this.pushApiProvider = pushApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static DataModule_ProvidePushRepoFactory create(DataModule module,
      a_2 pushApiProvider,
      a_2 preferenceStoreProvider) {
    return new DataModule_ProvidePushRepoFactory(module, pushApiProvider, preferenceStoreProvider);
  }

  /**
   * Every get() reaches this and calls the module again, so whether callers see one shared repo
   * depends on the module and the a_2 values, not on this class.
   */
  public static PushRepo providePushRepo(DataModule module, LitePushRemoteDataSource pushApi,
      PreferenceStore preferenceStore) {
    return (PushRepo) e_2.f(module.providePushRepo(pushApi, preferenceStore));
  }

  @Override
  public PushRepo get() {
    return providePushRepo(module, (LitePushRemoteDataSource) pushApiProvider.get(),
        (PreferenceStore) preferenceStoreProvider.get());
  }
}
