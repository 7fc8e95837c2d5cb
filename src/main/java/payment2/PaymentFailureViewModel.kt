/*
 * dismissError leaves the failure screen, and goHome makes the book-find screen the new root
 * screen.
 */
package payment2

import list.BaseViewModel
import app.navigation.ScreenNavigator
import router.Router

internal class PaymentFailureViewModel(
    private val mRouter: Router
) : BaseViewModel() {

    fun dismissError() {
        mRouter.exit()
    }

    fun goHome() {
        mRouter.newRootScreen(ScreenNavigator.bookFindScreen())
    }
}
