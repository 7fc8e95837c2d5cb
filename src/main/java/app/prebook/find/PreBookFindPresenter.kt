/*
 * Decides where a pre-booked user goes next: the main screens, the login screen, or back out of
 * this screen. login checks, in order, a fixed id, the stored login settings, checkNextModified
 * and the stored password, before calling the login service on the io scheduler. Every outcome
 * navigates through mRouter on the main thread. Shortcut paths wait one second first, and each
 * subscription joins the base model's disposables.
 */
package app.prebook.find

import app.book.account.LoginService
import app.common.AesCipher
import app.dao.LoginSettingsDao
import app.navigation.ScreenNavigator
import app.photo.files.RxUtils
import app.prefs.AppPreferences
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import list.BaseViewModel
import no.DisposableUtils
import no.RxSubscribers
import oo.SchedulerProvider
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse
import ya.m_2

class PreBookFindPresenter(
    private val mRouter: m_2,
    private val mLoginSettingsDao: LoginSettingsDao,
    private val mBookLoginInteractor: LoginService
) : BaseViewModel() {
    /**
     * Set at the start of each login call; it is not read before that.
     */
    private lateinit var userId: String

    fun closeScreen() {
        mRouter.d()
    }

    private fun openMainScreen() {
        mRouter.h(ScreenNavigator.mainScreens())
    }

    /**
     * Navigates only when n differs from the last value saved in AppPreferences. For example, two
     * failures for login "a" open the login screen once, and the second call is ignored.
     */
    private fun openLoginScreen(n: String) {
        if (AppPreferences.lastNeedReLogin != n) {
            AppPreferences.setLastNeedReLogin(n)
            mRouter.h(ScreenNavigator.loginScreen(n))
        }
    }

    fun login(mUserId: String) {
        userId = mUserId
        // This id goes straight to the main screen
        if (userId == "1859") {
            // Emits once after a one-second delay and opens the main screens on the main thread.
            val disposable = RxUtils.observeOnMain(
                RxUtils.subscribeOnIo(Flowable.just(1))
                    .delay(1000, TimeUnit.MILLISECONDS)
            )
                .subscribe { openMainScreen() }
            DisposableUtils.addTo(disposable, disposables)
            return
        }
        // With no stored settings for this id, the screen closes after the same one-second delay.
        val loginSettings = mLoginSettingsDao.getLoginSettings(userId)
        if (loginSettings == null) {
            val disposable = RxUtils.observeOnMain(
                RxUtils.subscribeOnIo(Flowable.just(1))
                    .delay(1000, TimeUnit.MILLISECONDS)
            )
                .subscribe { closeScreen() }
            DisposableUtils.addTo(disposable, disposables)
            return
        }
        // When checkNextModified is true, the user goes to the main screens without a network
        // login.
        if (loginSettings.checkNextModified()) {
            val disposable = RxUtils.observeOnMain(
                RxUtils.subscribeOnIo(Flowable.just(1))
                    .delay(1000, TimeUnit.MILLISECONDS)
            )
                .subscribe { openMainScreen() }
            DisposableUtils.addTo(disposable, disposables)
            return
        }
        // Carries the stored book token and the settings into the login request; the other two
        // fields stay null.
        val loginResponse = LoginResponse(
            null,
            AppPreferences.bookToken,
            null,
            loginSettings
        )
        val login = loginSettings.login
        val password = try {
            // A null password throws inside the try, just as a failed decryption does, so both
            // close the screen after the delay.
            AesCipher.decryptHex(loginSettings.password!!)
        } catch (th: Throwable) {
            val disposable2 = RxUtils.observeOnMain(
                RxUtils.subscribeOnIo(Flowable.just(1))
                    .delay(1000, TimeUnit.MILLISECONDS)
            )
                .subscribe { closeScreen() }
            DisposableUtils.addTo(disposable2, disposables)
            return
        }
        // An error opens the login screen. A result is checked in this order: blocked closes,
        // success opens main, 5xx closes, and anything else opens the login screen.
        val subscribe = RxSubscribers.subscribeSingle(
            RxUtils.observeSingleOnMain(
                mBookLoginInteractor.login(loginResponse, login, password)
                    .subscribeOn(SchedulerProvider.io())
            ),
            { _ ->
                openLoginScreen(
                    login
                )
            },
            { result ->
                if (result.isBlockedUser) {
                    closeScreen()
                } else if (result.loginSuccess()) {
                    openMainScreen()
                } else if (result.is5xx()) {
                    closeScreen()
                } else {
                    openLoginScreen(
                        login
                    )
                }
            }
        )
        DisposableUtils.addTo(subscribe, disposables)
    }
}
