/*
 * Storage contract for Driver rows keyed by id. It offers blocking reads, a Flowable stream, Maybe
 * and Single reads, insert and clear.
 */
package app.dao;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import ru.belrolia.iwayapp.domain.model.driver.Driver;

public interface DriverDao {
    Driver getDriver(long id);

    Flowable<Driver> observeDriver(long id);

    Driver findDriver(long id);

    Maybe<Driver> findDriverOptional(long id);

    void insertDriver(Driver driver);

    void clear();

    Single<Driver> fetchDriver(long id);
}
