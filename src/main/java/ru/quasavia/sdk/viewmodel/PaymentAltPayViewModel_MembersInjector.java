/*
 * Sets a PaymentAltPayViewModel's intentApi field from a provider; create is the only way to build
 * this injector, since its constructor is private.
 */
package ru.quasavia.sdk.viewmodel;

import bn.a_2;

import inject.LazyProvider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;

public final class PaymentAltPayViewModel_MembersInjector implements a_2<PaymentAltPayViewModel> {
  private final LazyProvider<QuasaViaIntentApi> intentApiProvider;

  private PaymentAltPayViewModel_MembersInjector(
      LazyProvider<QuasaViaIntentApi> intentApiProvider) {
    this.intentApiProvider = intentApiProvider;
  }

  public static a_2<PaymentAltPayViewModel> create(
      LazyProvider<QuasaViaIntentApi> intentApiProvider) {
    return new PaymentAltPayViewModel_MembersInjector(intentApiProvider);
  }

  @Override
  public void injectMembers(PaymentAltPayViewModel instance) {
    // Every call asks the provider for a value with get() and stores it through injectIntentApi.
    injectIntentApi(instance, intentApiProvider.get());
  }

  public static void injectIntentApi(PaymentAltPayViewModel instance,
      QuasaViaIntentApi intentApi) {
    // Plain field assignment; callers can supply a value without a provider.
    instance.intentApi = intentApi;
  }
}
