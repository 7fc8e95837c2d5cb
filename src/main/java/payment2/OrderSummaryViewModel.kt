/*
 * Backs the order summary screen: it formats prices through the injected AccountRepository and
 * offers two exits. openRides first clears the cached order for the current user and then opens
 * the Rides tab as a new root screen. goHome notifies the booking interactor and then opens the
 * book-find screen.
 */
package payment2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import list.BaseViewModel
import app.book.account.BookingContract
import di.providers.SaveOrderStore
import app.navigation.ScreenNavigator
import app.version.AccountRepository
import app.api.OrderApi
import router.Router
import ru.belrolia.iwayapp.ui.modules.main.BottomNavigationScreens
import app.usecase.TextSupplier

class OrderSummaryViewModel(
    private val router: Router,
    private val bookWebServiceRepository: OrderApi,
    private val getFormattedPriceUseCase: AccountRepository,
    private val orderCacheUseCase: SaveOrderStore,
    private val userIdUseCase: TextSupplier,
    private val bookFindInteractor: BookingContract
) : BaseViewModel() {
    private val mutableOrderState = MutableLiveData<Boolean>()
    val orderState: LiveData<Boolean> = mutableOrderState

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    /**
     * Deletes by the userId stored on the found order; when find returns null, nothing is deleted.
     */
    private fun removeOrder(userId: String?) {
        orderCacheUseCase.find(userId)?.let {
            orderCacheUseCase.delete(it.userId)
        }
    }

    fun formatPrice(value: Double): String {
        return getFormattedPriceUseCase.format(value)
    }

    fun openRides() {
        // The cache is cleared before navigation, so the next screen no longer sees the finished
        // order.
        removeOrder(userIdUseCase())
        router.newRootScreen(ScreenNavigator.mainScreens(BottomNavigationScreens.Rides(0)))
    }

    fun goHome() {
        // The interactor is told before navigating, so it has handled the click when the book-find
        // screen opens.
        bookFindInteractor.onPayClicked()
        router.navigateTo(ScreenNavigator.bookFindScreen())
    }
}
