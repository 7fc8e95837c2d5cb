/*
 * Serves cars by id from a local DAO cache backed by a remote web service. Id 0 short-circuits to
 * Car.EMPTY. When findCar sees the id and a cached stream is available, that stream is returned.
 * Otherwise ensureCached writes a row first, fetchCar downloads and stores the car on the IO path,
 * and the result is then re-read from the DAO, so callers receive the stored copy.
 */
package app.driver

import app.dao.CarDao
import app.photo.files.RxUtils
import app.prefs.AppSettings
import io.reactivex.Flowable
import io.reactivex.Single
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import ru.belrolia.iwayapp.domain.model.base.BaseResponse
import ru.belrolia.iwayapp.domain.model.car.Car

class CarRepositoryImpl(
    private val webServiceProvider: WebServiceProvider,
    private val preferenceWrapper: AppSettings,
    private val carDao: CarDao
) : CarRepository {

    override fun clear() {
        carDao.clear()
    }

    override fun getCar(carId: Long): Single<Car> {
        if (carId == 0L) {
            return Single.just(Car.EMPTY)
        }

        // findCar only gates the lookup; the returned stream comes from loadCar.
        if (carDao.findCar(carId) != null) {
            val cached = carDao.loadCar(carId)
            if (cached != null) {
                return cached
            }
        }

        // Writing a row before the fetch lets the final DAO read find one, even when fetchCar
        // errors and stores nothing.
        ensureCached(carId)
        return fetchCar(carId)
            .flatMap { carDao.loadCar(carId) }
    }

    override fun observeCar(carId: Long): Flowable<Car> {
        if (carId == 0L) {
            return Flowable.just(Car.EMPTY)
        }

        if (carDao.findCar(carId) != null) {
            val cached = carDao.findCarOptional(carId)
                .defaultIfEmpty(Car.EMPTY)
                .toFlowable()
            if (cached != null) {
                return cached
            }
        }

        ensureCached(carId)
        return fetchCar(carId)
            .toFlowable()
            .flatMap {
                carDao.findCarOptional(carId)
                    .defaultIfEmpty(Car.EMPTY)
                    .toFlowable()
            }
    }

    /**
     * The onErrorReturnItem argument is computed when fetchCar is called, not when an error
     * occurs. The fallback is therefore the DAO's car at that moment, or Car.EMPTY if there is
     * none.
     */
    fun fetchCar(carId: Long): Single<Car> =
        RxUtils.subscribeOnIoSingle(webServiceProvider.getCar(carId))
            .map(::extractCar)
            .map(::cacheCar)
            .onErrorReturnItem(carDao.getCar(carId) ?: Car.EMPTY)

    private fun extractCar(response: BaseResponse<*>): Car {
        // A null or non-Car result throws here, and the error becomes the fallback item.
        return response.result!! as Car
    }

    private fun cacheCar(car: Car): Car {
        // The stored copy has isUpdateCash false, but the original car is what is returned
        // downstream.
        carDao.insertCar(car.copy(isUpdateCash = false))
        return car
    }

    /**
     * An existing row is rewritten with the flag cleared; otherwise an empty car carrying this id
     * is inserted.
     */
    private fun ensureCached(carId: Long) {
        val existing = carDao.getCar(carId)
        if (existing != null) {
            carDao.insertCar(existing.copy(isUpdateCash = false))
        } else {
            carDao.insertCar(Car.EMPTY.copy(id = carId, isUpdateCash = false))
        }
    }
}
