/*
 * Sets the api field of a PaymentSberPayViewModel from a held provider, asking the provider for a
 * value on every injectMembers call.
 */
package ru.quasavia.sdk.viewmodel;

import i8.a_2;

import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentSberPayViewModel_MembersInjector implements a_2 {
  private final Y8.a_2 apiProvider;

  public PaymentSberPayViewModel_MembersInjector(Y8.a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static a_2 create(Y8.a_2 apiProvider) {
    return new PaymentSberPayViewModel_MembersInjector(apiProvider);
  }

  public static void injectApi(PaymentSberPayViewModel paymentSberPayViewModel, QuasaviaApi quasaviaApi) {
    paymentSberPayViewModel.api = quasaviaApi;
  }

  public void injectMembers(PaymentSberPayViewModel paymentSberPayViewModel) {
    // A provider value that is not a QuasaviaApi fails the cast here, and the view model's api
    // field stays untouched.
    injectApi(paymentSberPayViewModel, (QuasaviaApi) this.apiProvider.get());
  }

  @Override
  public void injectMembers(Object obj) {
    // Overrides the interface's generic injectMembers, narrowing the argument by cast, so a wrong
    // object type throws ClassCastException.
    injectMembers((PaymentSberPayViewModel) obj);
  }
}
