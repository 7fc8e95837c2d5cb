/*
 * Each get() casts the values from two injected sources to OrderApi and
 * UpdateUnAuthorizedUserUseCase and builds a new BookPaymentUseCaseImpl from them. The overloaded
 * static create turns sources into this provider, and resolved values into the use case.
 */
package app.provider;

import app.api.OrderApi;
import app.booking.UpdateUnAuthorizedUserUseCase;

public final class OrderServiceProvider implements en.c_2 {
	private final en.f_2 orderApiProvider;

	private final en.f_2 updateUnAuthorizedUserUseCaseProvider;

	public OrderServiceProvider(en.f_2 orderApiProvider,
			en.f_2 updateUnAuthorizedUserUseCaseProvider) {
		this.orderApiProvider = orderApiProvider;
		this.updateUnAuthorizedUserUseCaseProvider = updateUnAuthorizedUserUseCaseProvider;
	}

	@Override
	public BookPaymentUseCaseImpl get() {
		// Either cast throws ClassCastException if its source yields another type, and no instance
		// is reused across calls.
		return create((OrderApi) orderApiProvider.get(),
				(UpdateUnAuthorizedUserUseCase) updateUnAuthorizedUserUseCaseProvider.get());
	}

	public static OrderServiceProvider create(en.f_2 orderApiProvider,
			en.f_2 updateUnAuthorizedUserUseCaseProvider) {
		return new OrderServiceProvider(orderApiProvider, updateUnAuthorizedUserUseCaseProvider);
	}

	public static BookPaymentUseCaseImpl create(OrderApi orderApi,
			UpdateUnAuthorizedUserUseCase updateUnAuthorizedUserUseCase) {
		return new BookPaymentUseCaseImpl(orderApi, updateUnAuthorizedUserUseCase);
	}
}
