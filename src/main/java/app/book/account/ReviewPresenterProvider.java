/*
 * Builds a TripRepositoryImpl from an AppApi, a TripDao and a NetworkService. Each is resolved
 * from an f_2 field and cast when get() runs, and every call constructs a new repository.
 */
package app.book.account;

import app.api.AppApi;
import app.dao.TripDao;
import app.messaging.NetworkService;

import en.c_2;
import en.f_2;

public final class ReviewPresenterProvider implements c_2 {
    /**
     * Must yield an AppApi, because get() casts it to that type.
     */
    private final f_2 repositoryProvider;

    /**
     * Must yield a TripDao, because get() casts it to that type.
     */
    private final f_2 settingsProvider;

    /**
     * Must yield a NetworkService, because get() casts it to that type.
     */
    private final f_2 mapperProvider;

    public ReviewPresenterProvider(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3) {
        this.repositoryProvider = lazyProvider;
        this.settingsProvider = lazyProvider2;
        this.mapperProvider = lazyProvider3;
    }

    @Override
    public TripRepositoryImpl get() {
        return newInstance((AppApi) this.repositoryProvider.get(), (TripDao) this.settingsProvider.get(), (NetworkService) this.mapperProvider.get());
    }

    public static ReviewPresenterProvider create(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3) {
        return new ReviewPresenterProvider(lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static TripRepositoryImpl newInstance(AppApi appApi, TripDao tripDao, NetworkService networkService) {
        return new TripRepositoryImpl(appApi, tripDao, networkService);
    }
}
