/*
 * Drives a phone-and-password login screen. Each edit is trimmed and stored, and each edit
 * republishes whether both fields are non-empty. login() sends the stored pair to the login
 * service and splits the response across LiveData streams: loading, success and generic errors go
 * to result, a few specific error codes go to codeEvent, and the button state goes to
 * loginEnabled. On success it writes two settings and pushes the phone into the sink before
 * publishing the credentials. Back, password reset and dialing a parsed dispatcher number all
 * navigate through the router.
 */
package app.book.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.book.account.LoginService
import app.navigation.ScreenNavigator
import app.phone.DispatcherPhoneParser
import app.photo.files.observeMain
import app.photo.files.subscribeIo
import app.prefs.AppSettings
import di.providers.ObservableSink
import list.BaseViewModel
import list.ErrorEvent
import list.LoadingEvent
import list.ValueEvent
import no.disposeBy
import no.subscribeBy
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse
import ya.Router

class BookLoginViewModel(
    private val mRouter: Router,
    private val mBookLoginInteractor: LoginService,
    private val parseDispatcherPhoneUseCase: DispatcherPhoneParser,
    private val observerNameCurrentUseCase: ObservableSink,
    private val preferenceWrapper: AppSettings
) : BaseViewModel() {

    /**
     * Each stream is exposed only as read-only LiveData through the getters below, so views can
     * observe it but never post to it.
     */
    private val codeEvents = MutableLiveData<Any>()
    private val codeEventsLive: LiveData<Any> = codeEvents

    private val resultEvents = MutableLiveData<Any>()
    private val resultLive: LiveData<Any> = resultEvents

    private val loginEnabledEvents = MutableLiveData<Any>()
    private val loginEnabledLive: LiveData<Any> = loginEnabledEvents

    private var phone = ""
    private var password = ""

    val loginEnabled: LiveData<Any>
        get() = loginEnabledLive

    val codeEvent: LiveData<Any>
        get() = codeEventsLive

    val result: LiveData<Any>
        get() = resultLive

    fun login() {
        // Copied into locals so the success event reports the exact values that were sent, even if
        // the fields are edited while the request is in flight.
        val loginPhone = phone
        val loginPassword = password
        mBookLoginInteractor.resetPassword(loginPhone, loginPassword)
            .doOnSubscribe {
                // Runs on the io thread that subscribeIo below subscribes on.
                resultEvents.postValue(LoadingEvent())
            }
            .observeMain()
            .subscribeIo()
            .subscribeBy(
                onError = {
                    resultEvents.value = ErrorEvent()
                },
                onSuccess = { loginResult: LoginResponse ->
                    when {
                        // simpleError is checked only when loginSuccess() is false. A response
                        // that is neither successful nor carries simpleError publishes nothing
                        // after the loading event.
                        loginResult.loginSuccess() -> {
                            preferenceWrapper.setTrackingEnabled(false)
                            // The corporate flag is true only when the role string equals "610"; a
                            // null loginSettings or null role gives false.
                            preferenceWrapper.setCorporateUser(
                                loginResult.loginSettings?.role == "610")
                            observerNameCurrentUseCase.accept(loginPhone)
                            resultEvents.value = ValueEvent(Pair(loginPhone, loginPassword))
                        }
                        loginResult.simpleError != null -> {
                            when (val error = loginResult.simpleError!!) {
                                else -> when (error.code) {
                                    // Only the codes 1107, 1128 and 1130 go to codeEvent, wrapped
                                    // as Long values. Every other code goes to result as an
                                    // ErrorEvent carrying loginResult.error.
                                    1107 -> codeEvents.value = ValueEvent(1107L)
                                    1128 -> codeEvents.value = ValueEvent(1128L)
                                    1130 -> codeEvents.value = ValueEvent(1130L)
                                    else -> resultEvents.value = ErrorEvent(loginResult.error)
                                }
                            }
                        }
                    }
                }
            )
            .disposeBy(disposables)
    }

    override fun onBackPressed() {
        mRouter.back()
    }

    fun goBack() {
        mRouter.back()
    }

    fun onPhoneChanged(input: String) {
        phone = input.trim()
        // Both handlers apply the same rule, so the order of edits doesn't matter. For example,
        // phone " 79 " becomes "79", and with an empty password the result is ValueEvent(false).
        loginEnabledEvents.value = ValueEvent(phone.isNotEmpty() && password.isNotEmpty())
    }

    fun onPasswordChanged(input: String) {
        password = input.trim()
        loginEnabledEvents.value = ValueEvent(phone.isNotEmpty() && password.isNotEmpty())
    }

    fun openPasswordReset() {
        mRouter.navigate(ScreenNavigator.instance.infoScreen("BOOK_LOGIN_RESET"))
    }

    fun openPhoneCall(phone: String) {
        val number = parseDispatcherPhoneUseCase.parse(phone)
        val navigator = ScreenNavigator.instance.dialPhone(number)
        mRouter.navigate(navigator)
    }

}
