/*
 * Produces an IPushController from a Context, a PushRepo and a PushDeviceInfo by calling
 * LibModule.providePushController. get() reads the three a_2 fields, casts each value, and
 * forwards them to the static providePushController, which routes the module's result through
 * e_2.f and casts it to IPushController.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.IPushController;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo;

import en.c_2;
import en.e_2;

import so.a_2;

public final class LibModule_ProvidePushControllerFactory implements c_2 {
  private final LibModule module;

  private final a_2 contextProvider;

  /**
   * Although named for an implementation, get() only casts its value to the PushRepo type, so any
   * PushRepo fits, such as the one DataModule_ProvidePushRepoFactory returns.
   */
  private final a_2 pushRepoImplProvider;

  private final a_2 deviceInfoProvider;

  public LibModule_ProvidePushControllerFactory(LibModule module, a_2 contextProvider,
      a_2 pushRepoImplProvider, a_2 deviceInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushRepoImplProvider = pushRepoImplProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  public static LibModule_ProvidePushControllerFactory create(LibModule module,
      a_2 contextProvider, a_2 pushRepoImplProvider,
      a_2 deviceInfoProvider) {
    return new LibModule_ProvidePushControllerFactory(module, contextProvider, pushRepoImplProvider, deviceInfoProvider);
  }

  public static IPushController providePushController(LibModule module, Context context,
      PushRepo pushRepoImpl, PushDeviceInfo pushDeviceInfo) {
    return (IPushController) e_2.f(module.providePushController(context, pushRepoImpl, pushDeviceInfo));
  }

  @Override
  public IPushController get() {
    return providePushController(module, (Context) contextProvider.get(), (PushRepo) pushRepoImplProvider.get(),
        (PushDeviceInfo) deviceInfoProvider.get());
  }
}
