/*
 * Assigns a SelectPaymentMethodViewModel's intentApi from a provider; create builds the injector,
 * and injectMembers does the fetch and the assignment.
 */
package ru.quasavia.sdk.viewmodel;

import bn.a_2;

import inject.LazyProvider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;

/**
 * Holds only the provider and keeps no reference to any instance it injects, so one injector can
 * serve many instances.
 */
public final class SelectPaymentMethodViewModel_MembersInjector implements a_2<SelectPaymentMethodViewModel> {
  private final LazyProvider<QuasaViaIntentApi> intentApiProvider;

  private SelectPaymentMethodViewModel_MembersInjector(
      LazyProvider<QuasaViaIntentApi> intentApiProvider) {
    this.intentApiProvider = intentApiProvider;
  }

  public static a_2<SelectPaymentMethodViewModel> create(
      LazyProvider<QuasaViaIntentApi> intentApiProvider) {
    return new SelectPaymentMethodViewModel_MembersInjector(intentApiProvider);
  }

  @Override
  public void injectMembers(SelectPaymentMethodViewModel instance) {
    // Delegates to injectIntentApi with the value returned by get().
    injectIntentApi(instance, intentApiProvider.get());
  }

  public static void injectIntentApi(SelectPaymentMethodViewModel instance,
      QuasaViaIntentApi intentApi) {
    instance.intentApi = intentApi;
  }
}
