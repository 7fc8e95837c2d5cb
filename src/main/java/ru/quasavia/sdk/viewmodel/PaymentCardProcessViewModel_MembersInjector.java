/*
 * Injects api and intentApi into a PaymentCardProcessViewModel: create captures one provider per
 * dependency, and injectMembers reads each provider and writes its value into the matching field
 * through the static inject methods.
 */
package ru.quasavia.sdk.viewmodel;

import bn.a_2;

import inject.LazyProvider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;
import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentCardProcessViewModel_MembersInjector implements a_2<PaymentCardProcessViewModel> {
  private final LazyProvider<QuasaviaApi> apiProvider;

  private final LazyProvider<QuasaViaIntentApi> intentApiProvider;

  private PaymentCardProcessViewModel_MembersInjector(LazyProvider<QuasaviaApi> apiProvider,
      LazyProvider<QuasaViaIntentApi> intentApiProvider) {
    this.apiProvider = apiProvider;
    this.intentApiProvider = intentApiProvider;
  }

  public static a_2<PaymentCardProcessViewModel> create(
      LazyProvider<QuasaviaApi> apiProvider,
      LazyProvider<QuasaViaIntentApi> intentApiProvider) {
    return new PaymentCardProcessViewModel_MembersInjector(apiProvider, intentApiProvider);
  }

  @Override
  public void injectMembers(PaymentCardProcessViewModel instance) {
    // api is set first, then intentApi; both fields are overwritten if injectMembers runs again on
    // the same instance.
    injectApi(instance, apiProvider.get());
    injectIntentApi(instance, intentApiProvider.get());
  }

  /**
   * Assigns directly with no null check, so a null api is stored as it is.
   */
  public static void injectApi(PaymentCardProcessViewModel instance, QuasaviaApi api) {
    instance.api = api;
  }

  public static void injectIntentApi(PaymentCardProcessViewModel instance,
      QuasaViaIntentApi intentApi) {
    instance.intentApi = intentApi;
  }
}
