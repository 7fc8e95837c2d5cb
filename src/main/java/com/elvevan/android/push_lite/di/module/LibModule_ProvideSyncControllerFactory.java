/*
 * Produces an ISyncController from eight inputs by calling LibModule.provideSyncController: a
 * PushRepo, a Configuration, a NetworkConfiguration, an IPushController, two IdsStorage instances,
 * an EventManager and a Context. The constructor and create take the a_2 fields in that same
 * order. get() reads and casts them in that order, and the static provideSyncController passes
 * them on unchanged, sending the module's result through e_2.f. The IPushController input has the
 * type LibModule_ProvidePushControllerFactory returns.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.IPushController;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;
import com.elvevan.android.push_lite.sync.ISyncController;

import en.c_2;
import en.e_2;

import so.a_2;

public final class LibModule_ProvideSyncControllerFactory implements c_2 {
  private final LibModule module;

  private final a_2 pushRepoImplProvider;

  private final a_2 configurationProvider;

  private final a_2 networkConfigurationProvider;

  private final a_2 pushControllerProvider;

  /**
   * Holds the waiting-ids storage. This field and the next are both cast to IdsStorage, so
   * swapping them in the constructor or create still compiles and nothing in the types catches it.
   */
  private final a_2 waitingPushIdsStorageProvider;

  private final a_2 pushProcessedIdsStorageProvider;

  private final a_2 analyticsEventManagerProvider;

  private final a_2 contextProvider;

  public LibModule_ProvideSyncControllerFactory(LibModule module,
      a_2 pushRepoImplProvider, a_2 configurationProvider,
      a_2 networkConfigurationProvider,
      a_2 pushControllerProvider,
      a_2 waitingPushIdsStorageProvider,
      a_2 pushProcessedIdsStorageProvider,
      a_2 analyticsEventManagerProvider,
      a_2 contextProvider) {
    this.module = module;
    this.pushRepoImplProvider = pushRepoImplProvider;
    this.configurationProvider = configurationProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.pushControllerProvider = pushControllerProvider;
    this.waitingPushIdsStorageProvider = waitingPushIdsStorageProvider;
    this.pushProcessedIdsStorageProvider = pushProcessedIdsStorageProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static LibModule_ProvideSyncControllerFactory create(LibModule module,
      a_2 pushRepoImplProvider, a_2 configurationProvider,
      a_2 networkConfigurationProvider,
      a_2 pushControllerProvider,
      a_2 waitingPushIdsStorageProvider,
      a_2 pushProcessedIdsStorageProvider,
      a_2 analyticsEventManagerProvider,
      a_2 contextProvider) {
    return new LibModule_ProvideSyncControllerFactory(module, pushRepoImplProvider,
        configurationProvider, networkConfigurationProvider, pushControllerProvider,
        waitingPushIdsStorageProvider, pushProcessedIdsStorageProvider,
        analyticsEventManagerProvider, contextProvider);
  }

  /**
   * Only position tells the module which IdsStorage is the waiting store and which is the
   * processed store: the sixth argument is waitingPushIdsStorage and the seventh is
   * pushProcessedIdsStorage.
   */
  public static ISyncController provideSyncController(LibModule module, PushRepo pushRepoImpl,
      Configuration configuration, NetworkConfiguration networkConfiguration,
      IPushController pushController, IdsStorage waitingPushIdsStorage,
      IdsStorage pushProcessedIdsStorage, EventManager analyticsEventManager, Context context) {
    return (ISyncController) e_2.f(module.provideSyncController(pushRepoImpl, configuration, networkConfiguration, pushController, waitingPushIdsStorage, pushProcessedIdsStorage, analyticsEventManager, context));
  }

  @Override
  public ISyncController get() {
    // Java fetches the arguments left to right, so pushController is obtained before either
    // IdsStorage and context is fetched last; a value of the wrong type in any slot throws
    // ClassCastException before the module is reached.
    return provideSyncController(module, (PushRepo) pushRepoImplProvider.get(), (Configuration) configurationProvider.get(),
        (NetworkConfiguration) networkConfigurationProvider.get(), (IPushController) pushControllerProvider.get(),
        (IdsStorage) waitingPushIdsStorageProvider.get(), (IdsStorage) pushProcessedIdsStorageProvider.get(),
        (EventManager) analyticsEventManagerProvider.get(), (Context) contextProvider.get());
  }
}
