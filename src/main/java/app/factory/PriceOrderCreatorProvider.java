/*
 * Each get() reads three injected sources (router, change delta, order service), casts them, and
 * builds a fresh PriceOrderPresenter through the static create. The class keeps only those three
 * references.
 */
package app.factory;

import orders.OrderHolder;

import pricing.ChangeDeltaSource;

import ya.m_2;

public final class PriceOrderCreatorProvider implements en.c_2 {
	private final en.f_2 routerProvider;

	private final en.f_2 changeDeltaProvider;

	private final en.f_2 orderServiceProvider;

	public PriceOrderCreatorProvider(en.f_2 routerProvider, en.f_2 changeDeltaProvider,
			en.f_2 orderServiceProvider) {
		this.routerProvider = routerProvider;
		this.changeDeltaProvider = changeDeltaProvider;
		this.orderServiceProvider = orderServiceProvider;
	}

	@Override
	public PriceOrderPresenter get() {
		// Each cast throws ClassCastException on a wrong type, and because nothing is cached every
		// get() makes a new presenter.
		return create((m_2) routerProvider.get(), (ChangeDeltaSource) changeDeltaProvider.get(),
				(OrderHolder) orderServiceProvider.get());
	}

	/**
	 * Overload resolution picks the factory: unresolved sources give this provider, and resolved
	 * values give a presenter.
	 */
	public static PriceOrderCreatorProvider create(en.f_2 routerProvider,
			en.f_2 changeDeltaProvider, en.f_2 orderServiceProvider) {
		return new PriceOrderCreatorProvider(routerProvider, changeDeltaProvider, orderServiceProvider);
	}

	public static PriceOrderPresenter create(m_2 router, ChangeDeltaSource changeDelta,
			OrderHolder orderService) {
		return new PriceOrderPresenter(router, changeDelta, orderService);
	}
}
