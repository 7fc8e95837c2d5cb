/*
 * Injects a QuasaviaApi into a PaymentTPayViewModel's api field, taking it from the provider kept
 * at construction on each injectMembers call.
 */
package ru.quasavia.sdk.viewmodel;

import i8.a_2;

import ru.quasavia.sdk.api.QuasaviaApi;

public final class PaymentTPayViewModel_MembersInjector implements a_2 {
  private final Y8.a_2 apiProvider;

  public PaymentTPayViewModel_MembersInjector(Y8.a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static a_2 create(Y8.a_2 apiProvider) {
    return new PaymentTPayViewModel_MembersInjector(apiProvider);
  }

  public static void injectApi(PaymentTPayViewModel paymentTPayViewModel, QuasaviaApi quasaviaApi) {
    // Plain field write with no null check, so a null api is stored as given.
    paymentTPayViewModel.api = quasaviaApi;
  }

  public void injectMembers(PaymentTPayViewModel paymentTPayViewModel) {
    injectApi(paymentTPayViewModel, (QuasaviaApi) this.apiProvider.get());
  }

  @Override
  public void injectMembers(Object obj) {
    // Delegates the generic override to the typed overload, so objects of other classes throw
    // ClassCastException.
    injectMembers((PaymentTPayViewModel) obj);
  }
}
