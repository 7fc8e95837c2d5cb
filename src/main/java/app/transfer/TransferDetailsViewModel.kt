package app.transfer

import androidx.lifecycle.MutableLiveData
import app.book.account.FeedbackRepository
import app.book.account.TripSearchRepository
import app.driver.CarRepository
import app.driver.DriverRepository
import app.navigation.ScreenNavigator
import app.photo.files.observeOnMainMaybe
import app.photo.files.subscribeOnIoMaybe
import feedback.FeedbackOrigin
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import list.BaseViewModel
import navigation.Router
import ru.belrolia.iwayapp.domain.model.car.Car
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.review.AssessmentEntity
import ru.belrolia.iwayapp.domain.model.trip.Trip
import timber.log.Timber
import utils.applySingleSchedulers

/**
 * The trip details screen: the trip that tripId names, then its driver and car; the buttons open
 * the chat, the dialer and the meeting point as the rides tab does. A finished trip's feedback is
 * its review, or the stars that open the review screen.
 */
class TransferDetailsViewModel(
    private val router: Router,
    private val tripInteractor: TripSearchRepository,
    private val driverRepository: DriverRepository,
    private val carRepository: CarRepository,
    private val feedbackRepository: FeedbackRepository,
) : BaseViewModel() {

    val trip = MutableLiveData<Trip>()
    val driver = MutableLiveData<Driver>()
    val car = MutableLiveData<Car>()
    val assessment = MutableLiveData<AssessmentState>()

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
        // The trip's own rating tells whether it was reviewed; the review itself holds the comment.
        if (loaded.isComplete() && loaded.assessment == 0) {
            assessment.value = AssessmentState.NotRatedState
        } else if (loaded.isComplete()) {
            (feedbackRepository.findById(loaded.id) as Maybe<AssessmentEntity>)
                .subscribeOnIoMaybe().observeOnMainMaybe()
                .subscribeBy(onError = Timber.Forest::e,
                    onSuccess = { assessment.value = AssessmentState.RatedState(it, loaded.canEditAssessment) })
                .addTo(disposables)
        }
    }

    /** The review screen of the trip, with the rating chosen here. */
    fun openReview(rating: Float) {
        trip.value?.let { router.navigate(ScreenNavigator.openTrip(it, rating, FeedbackOrigin.FROM_DETAILS)) }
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
