/*
 * Builds a CarRepositoryImpl from four f_2 objects. They are resolved and cast on each get() call
 * and passed in order to newInstance, which constructs a new repository every time.
 */
package app.book.account;

import app.api.AppApi;
import app.dao.CarDao;
import app.dao.DriverDao;
import app.messaging.NetworkService;

import en.c_2;
import en.f_2;

public final class ReservationPresenterProvider implements c_2 {
    /**
     * Must yield an AppApi, because get() casts it to that type.
     */
    private final f_2 repositoryProvider;

    /**
     * Must yield a CarDao, because get() casts it to that type.
     */
    private final f_2 settingsProvider;

    /**
     * Must yield a DriverDao, because get() casts it to that type.
     */
    private final f_2 cacheProvider;

    /**
     * Must yield a NetworkService, because get() casts it to that type.
     */
    private final f_2 mapperProvider;

    public ReservationPresenterProvider(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4) {
        this.repositoryProvider = lazyProvider;
        this.settingsProvider = lazyProvider2;
        this.cacheProvider = lazyProvider3;
        this.mapperProvider = lazyProvider4;
    }

    @Override
    public CarRepositoryImpl get() {
        return newInstance((AppApi) this.repositoryProvider.get(), (CarDao) this.settingsProvider.get(), (DriverDao) this.cacheProvider.get(), (NetworkService) this.mapperProvider.get());
    }

    public static ReservationPresenterProvider create(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4) {
        return new ReservationPresenterProvider(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4);
    }

    public static CarRepositoryImpl newInstance(AppApi appApi, CarDao carDao, DriverDao driverDao, NetworkService networkService) {
        return new CarRepositoryImpl(appApi, carDao, driverDao, networkService);
    }
}
