/*
 * Builds an AddressSearchService from an OrderApi and a BookingContract. Both are resolved from
 * f_2 fields and cast on every get() call.
 */
package app.book.account;

import en.c_2;
import en.f_2;

import app.api.OrderApi;

public final class SeatMapPresenterProvider implements c_2 {
    /**
     * Must yield an OrderApi, because get() casts it to that type.
     */
    private final f_2 repositoryProvider;

    /**
     * Must yield a BookingContract implementation; get() casts it to that interface.
     */
    private final f_2 viewProvider;

    public SeatMapPresenterProvider(f_2 lazyProvider, f_2 lazyProvider2) {
        this.repositoryProvider = lazyProvider;
        this.viewProvider = lazyProvider2;
    }

    @Override
    public AddressSearchService get() {
        return newInstance((OrderApi) this.repositoryProvider.get(), (BookingContract) this.viewProvider.get());
    }

    public static SeatMapPresenterProvider create(f_2 lazyProvider, f_2 lazyProvider2) {
        return new SeatMapPresenterProvider(lazyProvider, lazyProvider2);
    }

    public static AddressSearchService newInstance(OrderApi orderApi, BookingContract bookingContract) {
        return new AddressSearchService(orderApi, bookingContract);
    }
}
