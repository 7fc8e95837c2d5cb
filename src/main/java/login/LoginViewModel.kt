package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.terrakok.cicerone.Screen
import list.BaseViewModel
import list.ErrorEvent
import routing.Router

/**
 * The view model of LoginActivity: opens the phone entry as the first screen, hands system back
 * to the router and takes the router's back (which LoginActivity's navigator passes here) as
 * "back to the first screen". The first screen is the phone entry (ScreenNavigator.ratingScreen()),
 * given by whoever makes this view model.
 */
class LoginViewModel(
    private val mRouter: Router,
    private val firstScreen: Screen
) : BaseViewModel() {

    private val loadingEvents = MutableLiveData<Any>()

    /**
     * The message id LoginActivity was opened with ("0" from the splash screen).
     */
    var messageId: String? = null
        private set

    fun loadingState(): LiveData<Any> = loadingEvents

    override fun onActiveChanged(active: Boolean) {
        // Only the first start opens the phone entry; a recreated activity keeps its fragments.
        if (active) {
            mRouter.newRootScreen(firstScreen)
            loadingEvents.value = ErrorEvent()
        }
    }

    fun openMessage(tripId: String) {
        messageId = tripId
    }

    fun navigateBack() {
        mRouter.exit()
    }

    fun exit() {
        mRouter.newRootScreen(firstScreen)
    }
}
