/*
 * Produces a TokenController from a Context, a Configuration, a PushRepo and an EventManager by
 * delegating to DataModule.provideTokenController. The constructor stores the four a_2 fields in
 * that order and get() reads them, casts the results and passes them to the static method, which
 * routes the module's return value through e_2.f.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.tokens.TokenController;

import en.c_2;
import en.e_2;

import so.a_2;

public final class DataModule_ProvideTokenControllerFactory implements c_2 {
  private final DataModule module;

  private final a_2 contextProvider;

  private final a_2 configurationProvider;

  /**
   * Expected to yield a PushRepo, such as the one DataModule_ProvidePushRepoFactory.get() returns;
   * a value of another type fails with ClassCastException in get().
   */
  private final a_2 pushRepoProvider;

  private final a_2 eventManagerProvider;

  public DataModule_ProvideTokenControllerFactory(DataModule module,
      a_2 contextProvider, a_2 configurationProvider,
      a_2 pushRepoProvider, a_2 eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.pushRepoProvider = pushRepoProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  public static DataModule_ProvideTokenControllerFactory create(DataModule module,
      a_2 contextProvider, a_2 configurationProvider,
      a_2 pushRepoProvider, a_2 eventManagerProvider) {
    return new DataModule_ProvideTokenControllerFactory(module, contextProvider,
        configurationProvider, pushRepoProvider, eventManagerProvider);
  }

  public static TokenController provideTokenController(DataModule module, Context context,
      Configuration configuration, PushRepo pushRepo, EventManager eventManager) {
    return (TokenController) e_2.f(module.provideTokenController(context, configuration, pushRepo,
        eventManager));
  }

  @Override
  public TokenController get() {
    // Java evaluates the arguments left to right, so the inputs are fetched in the order context,
    // configuration, pushRepo, eventManager before the module is called.
    return provideTokenController(module, (Context) contextProvider.get(),
        (Configuration) configurationProvider.get(), (PushRepo) pushRepoProvider.get(),
        (EventManager) eventManagerProvider.get());
  }
}
