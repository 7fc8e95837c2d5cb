package app.transfer

import androidx.lifecycle.MutableLiveData
import app.book.account.TripSearchRepository
import app.driver.CarRepository
import app.driver.DriverRepository
import app.navigation.ScreenNavigator
import app.photo.files.observeOnMainMaybe
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import list.BaseViewModel
import navigation.Router
import ru.belrolia.iwayapp.domain.model.car.Car
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.Trip
import timber.log.Timber
import utils.applySingleSchedulers

/**
 * The trip details screen: the trip that tripId names, then its driver and car; the buttons open
 * the chat, the dialer and the meeting point as the rides tab does.
 */
class TransferDetailsViewModel(
    private val router: Router,
    private val tripInteractor: TripSearchRepository,
    private val driverRepository: DriverRepository,
    private val carRepository: CarRepository,
) : BaseViewModel() {

    val trip = MutableLiveData<Trip>()
    val driver = MutableLiveData<Driver>()
    val car = MutableLiveData<Car>()

    /** The back end's trip, or the stored one when the back end cannot be reached. */
    fun loadTrip(tripId: Long) {
        (tripInteractor.findApiLocalOne(tripId, false) as Maybe<Trip>)
            .observeOnMainMaybe()
            .subscribeBy(onError = Timber.Forest::e, onSuccess = { onTripLoaded(it) })
            .addTo(disposables)
    }

    private fun onTripLoaded(loaded: Trip) {
        trip.value = loaded
        // An id of 0 means no driver or car is assigned yet.
        if (loaded.driverId != 0L) {
            (driverRepository.fetchDriver(loaded.driverId) as Single<Driver>)
                .applySingleSchedulers()
                .subscribeBy(onError = Timber.Forest::e, onSuccess = { driver.value = it })
                .addTo(disposables)
        }
        if (loaded.carId != 0L) {
            (carRepository.getCar(loaded.carId) as Single<Car>)
                .applySingleSchedulers()
                .subscribeBy(onError = Timber.Forest::e, onSuccess = { car.value = it })
                .addTo(disposables)
        }
    }

    fun openChat(trip: Trip, driver: Driver) {
        router.navigate(ScreenNavigator.openChat(trip, driver))
    }

    fun callDriver(driver: Driver) {
        router.navigate(ScreenNavigator.dialPhone(driver.getFormattedPhone()))
    }

    fun openMeetingPoint(meetingPoint: String, tripId: Long) {
        router.navigate(ScreenNavigator.meetingScreen(meetingPoint, tripId))
    }

    fun goBack() {
        router.exit()
    }
}
