/*
 * Each get() casts the values from two injected sources to OrderApi and
 * UpdateUnAuthorizedUserUseCase and builds a new CreatePaymentDataUseCaseImpl from them. Its
 * inputs match OrderServiceProvider's, but its product differs. As there, one static create
 * overload returns this provider and the other, given resolved values, returns the use case.
 */
package app.provider;

import app.api.OrderApi;
import app.booking.UpdateUnAuthorizedUserUseCase;

public final class ReviewServiceProvider implements en.c_2 {
  private final en.f_2 orderApiProvider;

  private final en.f_2 updateUnAuthorizedUserUseCaseProvider;

  public ReviewServiceProvider(en.f_2 orderApiProvider,
      en.f_2 updateUnAuthorizedUserUseCaseProvider) {
    this.orderApiProvider = orderApiProvider;
    this.updateUnAuthorizedUserUseCaseProvider = updateUnAuthorizedUserUseCaseProvider;
  }

  public static ReviewServiceProvider create(en.f_2 orderApiProvider,
      en.f_2 updateUnAuthorizedUserUseCaseProvider) {
    return new ReviewServiceProvider(orderApiProvider, updateUnAuthorizedUserUseCaseProvider);
  }

  public static CreatePaymentDataUseCaseImpl create(OrderApi orderApi,
      UpdateUnAuthorizedUserUseCase updateUnAuthorizedUserUseCase) {
    return new CreatePaymentDataUseCaseImpl(orderApi, updateUnAuthorizedUserUseCase);
  }

  @Override
  public CreatePaymentDataUseCaseImpl get() {
    // Either cast throws ClassCastException on a wrong type, and every call yields a separate
    // instance.
    return create((OrderApi) orderApiProvider.get(), (UpdateUnAuthorizedUserUseCase) updateUnAuthorizedUserUseCaseProvider.get());
  }
}
