/*
 * Builds PaymentOfferSource objects: get() takes a LocaleChangedReceiver from the lazy provider
 * and passes it to newInstance as the locale provider. create() wraps a provider in a new factory.
 */
package app.booking;

import inject.Factory;
import inject.LazyProvider;

import ru.belrolia.iwayapp.services.LocaleChangedReceiver;

public final class PaymentOfferSourceFactory implements Factory {
    private final LazyProvider provider;

    public PaymentOfferSourceFactory(LazyProvider provider) {
        this.provider = provider;
    }

    @Override
    public PaymentOfferSource get() {
        // A fresh PaymentOfferSource is made per call. A provider value that is not a
        // LocaleChangedReceiver throws ClassCastException.
        return newInstance((LocaleChangedReceiver) provider.get());
    }

    public static PaymentOfferSourceFactory create(LazyProvider provider) {
        return new PaymentOfferSourceFactory(provider);
    }

    public static PaymentOfferSource newInstance(LocaleChangedReceiver localeProvider) {
        return new PaymentOfferSource(localeProvider);
    }
}
