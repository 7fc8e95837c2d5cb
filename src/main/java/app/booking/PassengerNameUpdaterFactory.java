/*
 * Builds PassengerNameUpdater objects: get() asks the lazy provider for an AppApi, casts it and
 * passes it to newInstance, which callers can also use directly to wire one by hand.
 */
package app.booking;

import inject.Factory;
import inject.LazyProvider;

import app.api.AppApi;

public final class PassengerNameUpdaterFactory implements Factory {
    private final LazyProvider provider;

    public PassengerNameUpdaterFactory(LazyProvider provider) {
        this.provider = provider;
    }

    @Override
    public PassengerNameUpdater get() {
        // A fresh PassengerNameUpdater is built on every call; whether the AppApi is shared
        // depends on the provider. A value of another type fails the cast with ClassCastException.
        return newInstance((AppApi) provider.get());
    }

    public static PassengerNameUpdaterFactory create(LazyProvider provider) {
        return new PassengerNameUpdaterFactory(provider);
    }

    public static PassengerNameUpdater newInstance(AppApi webServiceRepository) {
        return new PassengerNameUpdater(webServiceRepository);
    }
}
