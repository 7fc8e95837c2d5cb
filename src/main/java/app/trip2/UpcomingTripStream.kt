/*
 * Produces a Boolean stream driven by two polling timers. One timer fetches the last trip and
 * refreshes its driver and car. The other fetches active trips, stores them and starts a separate
 * driver-and-car refresh for each trip. combineLatest joins the two timers but forwards only the
 * trip refresh result. Per-trip refresh subscriptions are collected in a bag owned by this class.
 */
package app.trip2

import app.dao.TripDao
import app.driver.TripRepository
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import logging.Logger2
import no.addTo
import no.subscribeFlowable
import app.photo.files.applySchedulers
import app.trip.usecase.GetDriverAndCarForTripUseCase
import rn.DisposableBag
import ru.belrolia.iwayapp.domain.model.trip.Trip
import app.prefs.AppSettings
import java.util.concurrent.TimeUnit

class UpcomingTripStream(
        private val tripRepository: TripRepository,
        private val driverAndCarUseCase: GetDriverAndCarForTripUseCase,
        private val tripDao: TripDao,
        private val preferenceWrapper: AppSettings
) : TripStream {

    private val disposables = DisposableBag()

    override fun tripUpdates(): Flowable<Boolean> {
        // The first fetch fires immediately and later ones follow every totalLaunches seconds.
        // Each tick's Boolean comes from the driver-and-car use case run on the fetched trip.
        val updatesStream = Flowable.interval(0, preferenceWrapper.totalLaunches, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .applySchedulers()
                .flatMap { updateTrip(it) }
                .flatMap { updateDriverAndCar(it) }


        // The second timer also starts at once and ticks every cacheTimeout seconds. Its lists are
        // written to the dao as a side effect inside map.
        val tripsStream = Flowable.interval(0, preferenceWrapper.cacheTimeout, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .applySchedulers()
                .flatMap { updateTripsList(it) }
                .map { saveTrips(it) }

        // Emits the latest trip update result each time either stream produces a value, once both have
        return Flowable.combineLatest(updatesStream, tripsStream, BiFunction { next: Boolean, tripsList: List<Trip> -> next }).repeat(preferenceWrapper.totalLaunches)
    }

    private fun updateTrip(it: Long) = (tripRepository.fetchLastTrip() as Single<Trip>).toFlowable().onBackpressureBuffer()

    private fun updateDriverAndCar(t: Trip) = driverAndCarUseCase.execute(t).toFlowable().onBackpressureBuffer()

    private fun updateTripsList(it: Long) = (tripRepository.fetchActiveTrips() as Single<List<Trip>>).toFlowable().onBackpressureBuffer()

    private fun saveTrips(list: List<Trip>): List<Trip> {
        // An empty list skips the dao write but is still returned, so combineLatest still gets a
        // value for this tick.
        if (list.isNotEmpty()) {
            tripDao.saveTrips(list)
        }

        // Every trip fetched on every tick gets its own refresh subscription added to disposables,
        // so the bag gains one entry per trip per tick.
        list.forEach { scheduleTripUpdate(it) }

        return list
    }

    private fun scheduleTripUpdate(trip: Trip) {
        // Errors go to the logger and do not reach the combined stream. A successful result only
        // logs a fixed message, and its Boolean is ignored.
        Flowable.just(trip)
                .flatMap { getDriverAndCar(it) }
                .subscribeFlowable(
                        onError = ErrorLogger(Logger2.logger),
                        onNext = { logUpdate(it) })
                .addTo(disposables)
    }

    private fun logUpdate(it: Boolean) {
        Logger2.logger.info("Update upcoming trip")
    }

    private fun getDriverAndCar(trip: Trip) = driverAndCarUseCase.execute(trip).toFlowable().onBackpressureBuffer()

    /**
     * Adapts the logger's error method to the function type that the onError callback expects.
     */
    private class ErrorLogger(private val receiver: Logger2.LoggerContract) : (Throwable) -> Unit {

        override fun invoke(e: Throwable) {
            receiver.error(e)
        }
    }
}
