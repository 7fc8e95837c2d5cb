/*
 * Assigns a PaymentMirPayViewModel's api field from a stored provider, calling the provider's get
 * once per injectMembers call.
 */
package ru.quasavia.sdk.viewmodel;

import i8.a_2;

import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentMirPayViewModel_MembersInjector implements a_2 {
  private final Y8.a_2 apiProvider;

  public PaymentMirPayViewModel_MembersInjector(Y8.a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static a_2 create(Y8.a_2 apiProvider) {
    return new PaymentMirPayViewModel_MembersInjector(apiProvider);
  }

  public static void injectApi(PaymentMirPayViewModel paymentMirPayViewModel, QuasaviaApi quasaviaApi) {
    paymentMirPayViewModel.api = quasaviaApi;
  }

  public void injectMembers(PaymentMirPayViewModel paymentMirPayViewModel) {
    // The provider's result is cast to QuasaviaApi, so any other type throws ClassCastException
    // before the field is set.
    injectApi(paymentMirPayViewModel, (QuasaviaApi) this.apiProvider.get());
  }

  @Override
  public void injectMembers(Object obj) {
    // This untyped entry point casts first, so any argument that is not a PaymentMirPayViewModel
    // throws ClassCastException.
    injectMembers((PaymentMirPayViewModel) obj);
  }
}
