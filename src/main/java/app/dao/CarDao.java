/*
 * Storage contract for Car rows keyed by id, with plain blocking reads, RxJava Single and Maybe
 * variants, insert and clear.
 */
package app.dao;

import io.reactivex.Maybe;
import io.reactivex.Single;

import ru.belrolia.iwayapp.domain.model.car.Car;

public interface CarDao {
    Car getCar(long id);

    Single<Car> loadCar(long id);

    Car findCar(long id);

    Maybe<Car> findCarById(long id);

    Maybe<Car> findCarOptional(long id);

    void insertCar(Car car);

    void clear();
}
