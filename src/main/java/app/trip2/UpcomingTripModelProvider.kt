/*
 * Builds an UpcomingTripModel that pairs a stream for the stored trip with the result of
 * pagingInteractor.loadAll. When a trip exists, its driver and car streams are zipped with the
 * trip and with an unread count read once at call time. Each zip result becomes a CurrentTrip
 * whose colour is looked up from the car.
 */
package app.trip2

import app.dao.ColorDao
import app.driver.CarRepository
import app.driver.DriverRepository
import app.driver.TripRepository
import io.reactivex.Flowable
import app.book.account.FlowableSource
import ru.belrolia.iwayapp.domain.model.ColorItem
import ru.belrolia.iwayapp.domain.model.car.Car
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.CurrentTrip
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ru.belrolia.iwayapp.domain.model.trip.UpcomingTripModel
import app.trip3.TripStatusSource

class UpcomingTripModelProvider (
        private val tripRepository: TripRepository,
        private val driverRepository: DriverRepository,
        private val carRepository: CarRepository,
        private val pagingInteractor: FlowableSource,
        private val unreadMessageCount: TripStatusSource,
        private val colorDao: ColorDao,
) : UpcomingTripModelSource {

    override fun invoke(): UpcomingTripModel {
        val trip = tripRepository.getTrip()

        // Without a stored trip, a single placeholder is emitted with the empty trip, no car or
        // driver, the empty colour and zero unread.
        val tripFlow =
                trip?.let {
                    // zip emits only when every source has an item, and the two just sources emit
                    // once, so at most one CurrentTrip comes out even if the driver or car stream
                    // emits again.
                    Flowable.zip(
                            Flowable.just<Trip>(trip),
                            driverRepository.observeDriver(trip.driverId) as Flowable<Driver>,
                            carRepository.observeCar(trip.carId) as Flowable<Car>,
                            Flowable.just(unreadMessageCount.invoke()),
                            { trip1: Trip, driver: Driver, car: Car, unreadCount: Int -> buildCurrentTrip(trip1, driver, car, unreadCount) })
                } ?: Flowable.just(CurrentTrip(Trip.EMPTY, null, null, ColorItem.EMPTY, 0))

        return UpcomingTripModel(tripFlow, pagingInteractor.loadAll())
    }

    private fun buildCurrentTrip(t: Trip, d: Driver, c: Car, unreadCount: Int): CurrentTrip {
        // A null colorId yields ColorItem.EMPTY without querying the dao.
        val color = c.colorId?.let { colorDao.getColor(it) } ?: ColorItem.EMPTY
        return CurrentTrip(t, c, d, color, unreadCount)
    }
}
