/*
 * Fills a PaymentActivity's api and intentApi fields from two providers: create wraps the
 * providers, and injectMembers takes one value from each and assigns it through the static
 * setters.
 */
package ru.quasavia.sdk.ui;

import bn.a_2;

import inject.LazyProvider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;
import ru.quasavia.sdk.api.QuasaviaApi;

/**
 * Implements a_2 for PaymentActivity; the constructor is private, so instances come only from
 * create.
 */
public final class PaymentActivity_MembersInjector implements a_2<PaymentActivity> {
  private final LazyProvider<QuasaviaApi> apiProvider;

  private final LazyProvider<QuasaViaIntentApi> intentApiProvider;

  private PaymentActivity_MembersInjector(LazyProvider<QuasaviaApi> apiProvider,
      LazyProvider<QuasaViaIntentApi> intentApiProvider) {
    this.apiProvider = apiProvider;
    this.intentApiProvider = intentApiProvider;
  }

  public static a_2<PaymentActivity> create(
      LazyProvider<QuasaviaApi> apiProvider,
      LazyProvider<QuasaViaIntentApi> intentApiProvider) {
    return new PaymentActivity_MembersInjector(apiProvider, intentApiProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // api is fetched and assigned before intentApi, and each injectMembers call invokes get() on
    // both providers again.
    injectApi(instance, apiProvider.get());
    injectIntentApi(instance, intentApiProvider.get());
  }

  /**
   * Static, so the field can be set directly with a ready value, without a provider.
   */
  public static void injectApi(PaymentActivity instance, QuasaviaApi api) {
    instance.api = api;
  }

  public static void injectIntentApi(PaymentActivity instance, QuasaViaIntentApi intentApi) {
    instance.intentApi = intentApi;
  }
}
