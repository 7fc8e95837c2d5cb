/*
 * Prepares a chat for one trip and driver and opens the conversation screen. startChat stores
 * both, takes the current user id from the settings' updateTime, derives chat ids, then navigates.
 * messages is exposed read-only and nothing here posts to it.
 */
package chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ChatApi
import app.navigation.ScreenNavigator
import app.prefs.AppSettings
import ru.belrolia.iwayapp.domain.model.driver.Driver
import ru.belrolia.iwayapp.domain.model.trip.Trip
import list.BaseViewModel
import routing.Router

class ConnectChatViewModel(
    private val mChatRepository: ChatApi,
    private val mPreferenceWrapper: AppSettings,
    private val mRouter: Router
) : BaseViewModel() {
    private lateinit var mTrip: Trip
    private lateinit var mDriver: Driver

    private var driverChatId: String? = null
    private var tripChatId: String? = null

    val messages: LiveData<Any> = MutableLiveData<Any>()

    private lateinit var mCurrentUserId : String
    fun startChat(trip: Trip, driver: Driver) {
        this.mTrip = trip
        this.mDriver = driver
        mCurrentUserId = mPreferenceWrapper.updateTime.toString()
        // For a driver phone of "123" and trip id 7 these become "d_123" and "t_7"; only the user
        // id is passed on to navigation.
        driverChatId = "d_" + this.mDriver.phone
        tripChatId = "t_" + trip.id
        mRouter.navigateTo(ScreenNavigator.openConversation(this.mTrip, this.mDriver, mCurrentUserId))
    }
}
