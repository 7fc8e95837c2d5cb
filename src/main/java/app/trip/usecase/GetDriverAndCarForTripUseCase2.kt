/*
 * Loads a trip's driver and car by id, treating an id of 0 as absent, and reports whether anything
 * was loaded.
 */
package app.trip.usecase

import app.driver.CarRepository
import app.driver.DriverRepository
import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.trip.Trip

class GetDriverAndCarForTripUseCase2(
    private val carRepository: CarRepository,
    private val driverRepository: DriverRepository
) : GetDriverAndCarForTripUseCase {

    override fun execute(trip: Trip): Single<Boolean> {
        // With both ids the two fetches are zipped into a pair, so a failure in either fails the
        // result; with neither, the trip itself is emitted and maps to false.
        return (if (trip.driverId != 0L && trip.carId != 0L) {
            driverRepository.fetchDriver(trip.driverId).zipWith(carRepository.getCar(trip.carId),
                    { driver, car ->
                        return@zipWith driver to car
                    })
        } else if (trip.driverId != 0L && trip.carId == 0L) {
            driverRepository.fetchDriver(trip.driverId)
        } else if (trip.driverId == 0L && trip.carId != 0L) {
            carRepository.getCar(trip.carId)
        } else {
            Single.just(trip)
        }).map { it !is Trip } // true when driver or car data was loaded
    }

}
