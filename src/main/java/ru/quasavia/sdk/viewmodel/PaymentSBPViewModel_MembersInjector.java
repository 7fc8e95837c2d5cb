/*
 * Injects the intentApi field of a PaymentSBPViewModel from a provider captured by create.
 */
package ru.quasavia.sdk.viewmodel;

import bn.a_2;

import inject.LazyProvider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;

public final class PaymentSBPViewModel_MembersInjector implements a_2<PaymentSBPViewModel> {
  private final LazyProvider<QuasaViaIntentApi> intentApiProvider;

  private PaymentSBPViewModel_MembersInjector(
      LazyProvider<QuasaViaIntentApi> intentApiProvider) {
    this.intentApiProvider = intentApiProvider;
  }

  public static a_2<PaymentSBPViewModel> create(
      LazyProvider<QuasaViaIntentApi> intentApiProvider) {
    return new PaymentSBPViewModel_MembersInjector(intentApiProvider);
  }

  @Override
  public void injectMembers(PaymentSBPViewModel instance) {
    // The provider's get() is called on every injection, and its result is stored without any
    // check.
    injectIntentApi(instance, intentApiProvider.get());
  }

  /**
   * Can be used on its own to set intentApi with a value already obtained.
   */
  public static void injectIntentApi(PaymentSBPViewModel instance,
      QuasaViaIntentApi intentApi) {
    instance.intentApi = intentApi;
  }
}
