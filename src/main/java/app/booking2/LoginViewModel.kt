/*
 * Drives a login screen for the booking flow. onCreate resets the per-screen flags, primes the
 * booking interactor and starts the account, currency and route streams, and onStart can ask the
 * server for login settings for the current user id. The settingsApplied flag lets the settings
 * step run at most once per onCreate, whether it comes from a successful response, a non-network
 * error or the direct path taken when login is not allowed. A route emission sets orderConfirmed,
 * and onStop reads it to choose between deleting the user's saved order and resetting the form.
 */
package app.booking2

import androidx.lifecycle.b0_2
import androidx.lifecycle.y_2
import app.book.account.BookingContract
import app.common.PaymentSystems
import app.navigation.ScreenNavigator
import app.photo.files.RxUtils
import app.photo.files.isNetworkUnavailable
import app.photo.files.isNotFound
import app.photo.files.isRussian
import app.photo.files.isServerError
import app.phone.GetPhoneDispatcherUseCase
import app.prefs.AppPreferences
import app.prefs.AppSettings
import app.usecase.TextSupplier
import di.providers.ObservableProvider
import di.providers.ObservableSink
import di.providers.SaveOrderStore
import di.providers.SingleLookup
import di.providers.StringPredicate
import di.providers.StringSupplier
import list.BaseViewModel
import list.ValueEvent
import ru.belrolia.iwayapp.domain.model.book.book.ValidationModel
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse
import ru.belrolia.iwayapp.domain.model.book.login.LoginSettings
import ya.m_2

class LoginViewModel(
    private val router: m_2,
    private val preferenceWrapper: AppSettings,
    private val bookFindInteractor: BookingContract,
    private val getCurrentUserIdUseCase: TextSupplier,
    private val getPhoneDispatcherUseCase: GetPhoneDispatcherUseCase,
    private val observeChangeAccountNameUseCase: ObservableProvider,
    private val getNameCurrentAccountUseCase: StringSupplier,
    private val observeNameCurrentUseCase: ObservableSink,
    private val validateLoginSettingsUseCase: SingleLookup,
    private val isBlockedUserUseCase: StringPredicate,
    private val validationModel: ValidationModel,
    private val orderCacheUseCase: SaveOrderStore
) : BaseViewModel() {

    /**
     * Guards applyLoginSettings and is reset only in onCreate, so repeated onStart calls that
     * request login again cannot clear the interactor's cache a second time.
     */
    private var settingsApplied = false
    /**
     * Set by onSettingsConfirmed and read in onStop to choose between deleting the cached order
     * and resetting the form.
     */
    private var orderConfirmed = false

    private val mutableCurrencyList = b0_2<ValueEvent<List<String>>>()
    val currencyList: y_2<ValueEvent<List<String>>> get() = mutableCurrencyList

    private val mutableSelectedCurrency = b0_2<ValueEvent<String>>()
    val selectedCurrency: y_2<ValueEvent<String>> get() = mutableSelectedCurrency

    /**
     * Each of these is read from the interactor once, when the view model is built, and exposed
     * without mapping.
     */
    val cityLiveData = bookFindInteractor.getMessagesLiveData()
    val originLiveData = bookFindInteractor.getPaymentLiveData()
    val destinationLiveData = bookFindInteractor.getRouteLiveData()
    val routeLiveData = bookFindInteractor.getPassengersLiveData()
    val passengerLiveData = bookFindInteractor.getSearchLiveData()
    val promoLiveData = bookFindInteractor.getDataLiveData()
    val connectionCheckLiveData = bookFindInteractor.getNetworkErrorLiveData()

    private val mutableAccountName = b0_2<String>()
    val accountNameLiveData: y_2<String> get() = mutableAccountName

    private val mutableBlockedState = b0_2<Boolean>()
    val blockedState: y_2<Boolean> get() = mutableBlockedState

    private val mutableCurrencyCode = b0_2<String>()
    val currencyCodeLiveData: y_2<String> get() = mutableCurrencyCode

    // A login request is made only when no app flags are stored and the user is not id "1859".
    private fun isLoginAllowed() = AppPreferences.accessors.sendSmsCount == 0 && getCurrentUserIdUseCase() != "1859"

    override fun onCreate() {
        orderConfirmed = false
        settingsApplied = false

        bookFindInteractor.onLoginClicked()
        bookFindInteractor.setLoading(false)
        bookFindInteractor.setPromoCode2(getCurrentUserIdUseCase())

        // The currency code and the account name both start from getNameCurrentAccountUseCase;
        // later values for the code come from publishValue and refreshAccountName.
        mutableCurrencyCode.p(getNameCurrentAccountUseCase())

        mutableAccountName.p(getNameCurrentAccountUseCase())
        no.a_2.a(
            no.b_2.l(observeNameCurrentUseCase.observable, null, null, ::publishValue, 3, null),
            disposables
        )

        // Seeds the selected currency from the stored region tag; applyCurrencyList may replace it
        // once payment settings arrive.
        mutableSelectedCurrency.p(ValueEvent(preferenceWrapper.regionTag))

        no.a_2.a(
            no.b_2.l(bookFindInteractor.getPaymentSettings(), null, null, ::applyCurrencyList, 3, null),
            disposables
        )

        mutableBlockedState.p(isBlockedUserUseCase.isValid(getCurrentUserIdUseCase()))

        // Only this stream gets an error callback, logThrowable; the other calls leave that slot
        // null.
        no.a_2.a(
            no.b_2.l(observeChangeAccountNameUseCase.invoke(), ::logThrowable, null, ::refreshAccountName, 2, null),
            disposables
        )

        // Every emission of observeRoutes (its Boolean is ignored) marks the order confirmed and
        // passes the login screen with an empty argument to router.h.
        no.a_2.a(
            no.b_2.l(
                RxUtils.applyObservableSchedulers(bookFindInteractor.observeRoutes()),
                null,
                null,
                ::onSettingsConfirmed,
                3,
                null
            ),
            disposables
        )

        // When login is not allowed no request is sent, so settings are applied here with null:
        // the cache is cleared and the phone is set from the user id only.
        if (!isLoginAllowed()) applyLoginSettings(null)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start while login is allowed; responses that arrive after settings were
        // first applied are ignored by the settingsApplied guard.
        if (isLoginAllowed()) requestLogin()
    }

    override fun onStop() {
        // A confirmed order removes the cache entry keyed by the current user id; otherwise the
        // unfinished form is reset.
        if (orderConfirmed) {
            orderCacheUseCase.delete(getCurrentUserIdUseCase())
        } else {
            bookFindInteractor.resetForm()
        }
    }

    fun selectItemAt(index: Int) {
        bookFindInteractor.setStep(index)
        router.d()
    }

    fun saveCurrency(currency: String) {
        bookFindInteractor.setEmail(currency)
    }

    fun resetValidation() {
        validationModel.removeAllErrors()
        router.d()
    }

    private fun onSettingsConfirmed(ignored: Boolean) {
        orderConfirmed = true
        router.h(ScreenNavigator.loginScreen(""))
    }

    private fun refreshAccountName(value: String) {
        refreshUserState()
        mutableCurrencyCode.n(value)
    }

    private fun publishValue(it: String) {
        mutableCurrencyCode.p(it)
    }

    /**
     * The currency list is posted first in every case. Example: if the list lacks the stored
     * region tag, the region falls back to "RUB" when isRussian() is true, else "USD", and the
     * selected currency event is published again; the fallback depends only on isRussian().
     */
    private fun applyCurrencyList(selection: String) {
        val currencies = PaymentSystems.currenciesFor(selection)
        postCurrencyList(currencies)
        if (currencies.contains(preferenceWrapper.regionTag)) return

        selection.let { if (isRussian()) "RUB" else "USD" }
            .also { preferenceWrapper.setRegion(it) }
            .also { mutableSelectedCurrency.p(ValueEvent(preferenceWrapper.regionTag)) }
    }

    private fun logThrowable(throwable: Throwable) = throwable.printStackTrace()

    private fun postCurrencyList(strings: List<String>) =
        mutableCurrencyList.n(ValueEvent(strings))

    /**
     * Re-reads the user id so that both the interactor language and the blocked flag follow an
     * account switch.
     */
    private fun refreshUserState() {
        val userId = getCurrentUserIdUseCase()
        bookFindInteractor.setLanguage(userId)
        mutableBlockedState.p(isBlockedUserUseCase.isValid(userId))
    }

    private fun requestLogin() {
        no.a_2.a(
            no.b_2.h(
                RxUtils.applySchedulers(validateLoginSettingsUseCase.lookup(getCurrentUserIdUseCase())),
                ::handleLoginError,
                ::handleLoginResponse
            ),
            disposables
        )
    }

    /**
     * Server, network-unavailable and not-found errors pass the default login screen to router.f
     * and leave settings unapplied; any other error proceeds as if login had returned no settings.
     */
    private fun handleLoginError(throwable: Throwable) {
        if (throwable.isServerError
            || throwable.isNetworkUnavailable
            || throwable.isNotFound
        ) {
            router.f(ScreenNavigator.loginScreen())
        } else {
            applyLoginSettings(null)
        }
    }

    /**
     * The cache is cleared before the response settings are applied, and the phone is set from the
     * user id last, also when settings is null.
     */
    private fun applyLoginSettings(settings: LoginSettings?) {
        if (settingsApplied) return
        settingsApplied = true

        bookFindInteractor.clearCache()
        settings?.let(bookFindInteractor::applyLoginSettings)
        bookFindInteractor.setPhone(getCurrentUserIdUseCase())
    }

    /**
     * A failed login passes the login name from the response to router.f, or an empty string when
     * the settings or the login is null.
     */
    private fun handleLoginResponse(response: LoginResponse) {
        when {
            response.loginSuccess() -> applyLoginSettings(response.loginSettings)
            !response.loginSuccess() ->
                router.f(ScreenNavigator.loginScreen(response.loginSettings?.login.orEmpty()))
            response.is5xx() ->
                router.f(ScreenNavigator.loginScreen(response.loginSettings?.login.orEmpty()))
        }
    }
}
