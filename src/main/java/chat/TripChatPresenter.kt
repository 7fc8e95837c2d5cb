/*
 * Loads a trip by id, then its driver, and opens the chat for them. loadTrip subscribes on the io
 * scheduler; on success onTripLoaded looks up the driver by the trip's driverId, and openChat
 * starts the chat client, clears history and resets navigation. A failure at either step replaces
 * the whole stack with the login screen. loadCurrentUserId must run before a trip load finishes,
 * because openChat reads the lateinit currentUserId and throws if it is unset. Both subscriptions
 * go into the shared disposables.
 */
package chat

import app.api.ChatApi
import io.reactivex.Maybe
import app.book.account.TripLocationRepository
import app.book.account.TripSearchRepository
import app.messaging.ChatManager
import app.navigation.ScreenNavigator
import app.prefs.AppSettings
import app.booking3.addTo
import app.booking3.subscribeBy
import scheduling.SchedulerProvider
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.Trip
import list.BaseViewModel
import routing.Router
import utils.applyDefaults

class TripChatPresenter(
    private val mRouter: Router,
    private val preferenceWrapper: AppSettings,
    private val mCarInteractor: TripLocationRepository,
    private val mTripInteractor: TripSearchRepository,
    private val chatRepository: ChatApi,
    private val chatManager: ChatManager
) : BaseViewModel() {

    fun loadTrip(tripId: Long) {
        // The repository result is cast unchecked to Maybe<Trip>, so a wrong element type only
        // fails later, inside onTripLoaded.
        val maybe = (mTripInteractor.findApiLocalOne(tripId, false) as Maybe<Trip>).subscribeOn(SchedulerProvider.io())
        maybe.applyDefaults()
            .subscribeBy(::onTripLoadFailed, onSuccess = ::onTripLoaded)
            .addTo(disposables)
    }

    private lateinit var currentUserId: String
    fun loadCurrentUserId() {
        currentUserId = preferenceWrapper.updateTime.toString()
    }

    private fun onTripLoadFailed(error: Throwable) {
        mRouter.newRootScreen(ScreenNavigator.openLogin())
    }

    private fun onTripLoaded(trip: Trip) {
        (mCarInteractor.findLastLocation(trip.driverId) as Maybe<Driver>)
            .applyDefaults()
            .subscribeBy(::onDriverLoadFailed, onSuccess = { openChat(trip, it) })
            .addTo(disposables)
    }

    private fun onDriverLoadFailed(error: Throwable) {
        mRouter.newRootScreen(ScreenNavigator.openLogin())
    }

    /**
     * The chat client is created for the current user before history is cleared. Main becomes the
     * new root before the conversation is pushed, so leaving the conversation returns to main.
     */
    private fun openChat(trip: Trip, driver: Driver) {
        chatManager.createRtmClient(currentUserId)
        chatRepository.clearHistory()
        mRouter.newRootScreen(ScreenNavigator.openMain())
        mRouter.navigateTo(ScreenNavigator.openConversation(trip, driver, currentUserId))
    }

}
