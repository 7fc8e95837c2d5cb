/*
 * Loads one trip for its screen: setTripId must come first, then loadTrip fetches the trip off the
 * main thread and handles the result on it. A loaded trip whose first route has a meeting point
 * posts that point as a navigation event for observers of getNavigationEvents. A load error calls
 * the router's d().
 */
package app.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.navigation.ScreenNavigator
import app.book.account.TripSearchRepository
import app.messaging.NetworkService
import app.photo.files.observeOnMainMaybe
import io.reactivex.Maybe
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import list.BaseViewModel
import list.ValueEvent
import kotlin.String as MeetingPoint
import ru.belrolia.iwayapp.domain.model.trip.Trip
import ya.Router

class TripPresenter(
    private val mRouter: Router,
    private val mNetworkService: NetworkService,
    private val mTripInteractor: TripSearchRepository,
) : BaseViewModel() {

    fun isNetworkAvailable() = mNetworkService.isNetworkAvailable()

    private val navigationEvents: MutableLiveData<ValueEvent<MeetingPoint>> =
        MutableLiveData<ValueEvent<MeetingPoint>>()


    fun getNavigationEvents(): LiveData<ValueEvent<MeetingPoint>> =
        navigationEvents


    open fun openStartScreen() {
        // Uses the id from setTripId, or 0 if it was never called.
        mRouter.h(ScreenNavigator.routeScreen(tripId, 0))
    }

    private var tripId: Long = 0
     fun setTripId(value: Long) {
       this.tripId=value
     }


    fun loadTrip() {
        var getTrip = (mTripInteractor.findApiLocalOne(tripId, false) as Maybe<Trip>)
                .subscribeOn(oo.a_2.c())

        // The subscription is added to disposables, so it is disposed together with the view
        // model's other work.
        getTrip.observeOnMainMaybe().subscribeBy(onError = { this.onLoadError(it) }, onSuccess = { this.onTripLoaded(it) }).addTo(disposables)
    }

    private fun onLoadError(throwable: Throwable) {
        mRouter.d()
    }

    private fun onTripLoaded(trip: Trip) {
        trip.routes?.let {
            // Only the first route counts: a null or empty list, or a first route without a
            // meeting point, posts nothing.
            if (!it.isNullOrEmpty() && it[0].meetingPoint!=null){
                navigationEvents.postValue(ValueEvent(it[0].meetingPoint!!))
            }
        }

    }

}
