/*
 * Looks up cars and drivers by id from the local DAOs, falling back to the web API and storing
 * each fetched record with isUpdateCash set to false. The DAO presence checks (findCar,
 * findDriver) run synchronously when a method is called. The returned Rx sources do their work
 * only on subscription, most of them on the IO scheduler.
 */
package app.book.account

import app.api.AppApi
import app.dao.CarDao
import app.dao.DriverDao
import app.messaging.NetworkService
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import schedulers.SchedulerProvider
import ru.belrolia.iwayapp.domain.model.car.Car
import ru.belrolia.iwayapp.domain.model.driver.Driver

class CarRepositoryImpl(private val webServiceRepository: AppApi, private val carDao: CarDao, private val driverDao: DriverDao, private val mNetworkService: NetworkService) : TripLocationRepository {

    private fun loadCarFromDao(id: Long): Maybe<Car> {
        return carDao.findCarById(id).subscribeOn(SchedulerProvider.io())
    }

    private fun loadCarFromWebOrDao(id: Long): Maybe<Car> {
        // A non-null findCar means the car is stored and the DAO stream is used; otherwise the car
        // is fetched and saved before it is emitted.
        return carDao.findCar(id)?.let { carDao.findCarById(id) } ?: run {
            webServiceRepository.fetchDriver(id)
                    .doOnSuccess { carDao.insertCar(it.copy(isUpdateCash = false)) }
                    .subscribeOn(SchedulerProvider.io())
        }
    }

    private fun loadDriverFromDao(id: Long): Maybe<Driver> {
        return driverDao.fetchDriver(id).toMaybe()
    }

    fun loadDriverFromWebOrDao(id: Long): Maybe<Driver> {
        return driverDao.findDriver(id)?.let { driverDao.findDriverOptional(id) } ?: findCachedLocation(id)
    }

    override fun saveLocation(id: Long): Completable {
        // Completes at once for a stored car; otherwise it completes after the fetched car is
        // inserted, or fails with the fetch error.
        return carDao.findCar(id)?.let { Completable.complete() } ?: run {
            webServiceRepository.fetchDriver(id)
                    .doOnSuccess { carDao.insertCar(it.copy(isUpdateCash = false)) }
                    .flatMapCompletable { Completable.complete() }
                    .subscribeOn(SchedulerProvider.io())
        }
    }


    override fun findLocation(id: Long): Maybe<Car> {
        // Id 0 gives a fixed placeholder Car without any lookup. Otherwise concat tries the DAO
        // source first, and the web-or-DAO path runs only if that source is empty.
        return if (id == 0L) Maybe.just(Car(0L, null, null, null, "стандарт", null)) else Maybe.concat(loadCarFromDao(id), loadCarFromWebOrDao(id)).firstElement()

    }

    override fun findLastLocation(id: Long): Maybe<Driver> {
        if (id == 0L) {
            return Maybe.empty()
        }
        return if (mNetworkService.isNetworkAvailable()) {
            // When online, any web error falls back to the DAO; when offline, the web is skipped.
            loadDriverFromWebOrDao(id).onErrorResumeNext(loadDriverFromDao(id))
        } else {
            loadDriverFromDao(id)
        }
    }

    override fun findCachedLocation(id: Long): Maybe<Driver> {
        return webServiceRepository.fetchReceipt(id)
                .doOnSuccess { driverDao.insertDriver(it.copy(isUpdateCash = false)) }
                .subscribeOn(SchedulerProvider.io())
    }

    override fun updateLastLocation(id: Long): Observable<*> {
        return webServiceRepository.updateLastLocation(id).subscribeOn(SchedulerProvider.io())
    }
}
