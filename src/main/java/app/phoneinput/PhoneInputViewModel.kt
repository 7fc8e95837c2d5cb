/*
 * Validates a typed phone number, finds its country through lookups on mCountryCodeInteractor, and
 * puts a recaptcha check in front of moving to the next screen. onPhoneChanged strips separators
 * and decides whether to start a lookup. Each loaded country goes through updatePhoneValidation,
 * which posts the valid state, reset event, error message and phone code to LiveData the view
 * observes. submitPhone stores the number and either navigates at once or posts recaptchaRequired;
 * the view then hands the token to onRecaptchaToken, whose check navigates only on success or a
 * high enough score. selectedCountry, phone, previousPhone and pendingRetry are shared between
 * these paths.
 */
package app.phoneinput

import android.telephony.PhoneNumberUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.Disposable

import recaptcha.RecaptchaRepository
import recaptcha.UserDetectRepository

import rxsupport.RxSubscribers
import rxsupport.disposedBy

import schedulers.SchedulerProvider

import app.photo.files.applySchedulers as applyMaybe
import app.photo.files.applySchedulers as applySingle
import app.photo.files.isNetworkUnavailable

import app.book.account.CitySearchSource

import ru.belrolia.iwayapp.domain.model.countries.CountryCodePhone
import ru.belrolia.iwayapp.domain.model.recaptcha.InterPrise
import ru.belrolia.iwayapp.domain.model.recaptcha.UserDetect

import app.platform.ServiceAvailability
import app.platform.SettingsStore

import list.BaseViewModel
import list.ErrorEvent
import list.LoadingEvent
import list.ValueEvent

import app.messaging.NetworkService

import vh.e_2

import app.resources.R

import app.navigation.ScreenNavigator

import app.prefs.AppPreferences
import app.prefs.AppSettings

import disposal.DisposableBag

import logging.Logger

import routing.Router

class PhoneInputViewModel(
    private val mCountryCodeInteractor: CitySearchSource,
    private val checkUserDetectTokenUseCase: UserDetectRepository,
    private val checkGoogleRecaptchaInterPriseTokenUseCase: RecaptchaRepository,
    private val mRouter: Router,
    private val mNetworkService: NetworkService,
    preferenceWrapper: app.prefs.AppSettings
) : BaseViewModel() {

    private val resetEventSource = MutableLiveData<Any>()
    val resetEvent: LiveData<Any> = resetEventSource

    private val errorMessageSource = MutableLiveData<Any>()
    val errorMessage: LiveData<Any> = errorMessageSource

    private val phoneCodeSource = MutableLiveData<Any>()
    val phoneCode: LiveData<Any> = phoneCodeSource

    private val validStateSource = MutableLiveData<Any>()
    val validState: LiveData<Any> = validStateSource

    private val navigationSource = MutableLiveData<Any>()
    val navigationEvent: LiveData<Any> = navigationSource

    private val recaptchaRequiredSource = MutableLiveData<Any>()
    val recaptchaRequired: LiveData<Any> = recaptchaRequiredSource

    private val checkingStateSource = MutableLiveData<Boolean>()
    val checkingState: LiveData<Boolean> = checkingStateSource

    private val phoneNumberUtil = e_2.getInstance()
    /**
     * Null until a lookup delivers a country; while null, updatePhoneValidation cannot run full
     * validation.
     */
    private var selectedCountry: CountryCodePhone? = null
    /**
     * Raw input of the last change that took the new-lookup branch; it is compared against each
     * new input.
     */
    private var previousPhone = ""
    private var phone = ""

    // Set when a lookup failed for a reason other than the network, so the lookup is retried once.
    private var pendingRetry = false

    /**
     * Holds only async lookups, so starting a new one cancels one still in flight.
     */
    private val lookupDisposables = DisposableBag()
    private val preferenceWrapper: AppSettings = preferenceWrapper
    /**
     * Final threshold for the recaptcha score, fixed once in init.
     */
    private val minRecaptchaScore: Double

    /**
     * For example, a remote 0.7 is used, a remote 1.5 is ignored, and a read error keeps the
     * default 0.9.
     */
    init {
        // Remote value is used only when it is a valid score between 0 and 1.
        var score = 0.9
        try {
            val value = SettingsStore.getInstance()
                .readDouble("min_score_for_recaptcha")
            if (value in 0.0..1.0) {
                score = value
            }
        } catch (_: Exception) {
        }
        minRecaptchaScore = score
    }

    /**
     * A network failure marks the phone invalid and shows the connection message. Any other
     * failure flags pendingRetry and starts the second lookup (searchCities) with the same value.
     */
    private fun handlePhoneLookupError(phoneValue: String, throwable: Throwable) {
        resetEventSource.postValue(ErrorEvent())

        if (throwable.isNetworkUnavailable) {
            validStateSource.postValue(ValueEvent(false))
            errorMessageSource.postValue(ValueEvent(R.string.book_change_connection_error_title))
        } else {
            pendingRetry = true
            lookupCountry(phoneValue)
        }
    }

    private fun onCountrySelected(countryCodePhone: CountryCodePhone) {
        selectedCountry = countryCodePhone
        updatePhoneValidation()
    }

    private fun handleLookupFailure(phoneValue: String, throwable: Throwable) {
        // The error text appears only past nine digits: 10 digits shows it, 9 does not.
        showInvalidPhone(phone.length > 9)
    }

    /**
     * Posts the connection error itself, so callers only need to stop when it returns true.
     */
    private fun isOffline(): Boolean {
        if (!mNetworkService.isNetworkAvailable()) {
            errorMessageSource.postValue(ValueEvent(R.string.book_change_connection_error_title))
            return true
        }
        return false
    }

    private fun onLookupStarted(disposable: Disposable) {
        setCheckingState(false)
    }

    private fun setCheckingState(isChecking: Boolean) {
        checkingStateSource.postValue(isChecking)
    }

    private fun checkUserDetect(token: String) {
        val subscription = RxSubscribers.subscribe(
            checkUserDetectTokenUseCase.checkUserDetectToken(token)
        ) { onUserDetectResult(it) }
        subscription.disposedBy(disposables)
    }

    private fun onUserDetectResult(result: UserDetect) {
        // A failed result does nothing, so the user stays on this screen.
        if (result.success) {
            navigateNext()
        }
    }

    /**
     * Valid only if the validator accepts the number and its E.164 form, stripped of '+', '-' and
     * spaces, equals the typed digits exactly. If the digits lack the country prefix, the E.164
     * form gains it and the comparison fails.
     */
    private fun validatePhone(phoneValue: String, country: CountryCodePhone, length: Int) {
        val showErrorMessage = length > 9
        try {
            val formattedPhone = PhoneNumberUtils.formatNumberToE164(
                phoneValue,
                country.countryCode
            )
            val isExactMatch = formattedPhone != null && formattedPhone.trim()
                .filterNot { it == '+' || it == '-' || it == ' ' } == phoneValue
            val parsedPhone = phoneNumberUtil.parse(phoneValue, country.countryCode)
            val isValidPhone = phoneNumberUtil.isValidNumber(parsedPhone) && isExactMatch
            val isGermany = country.countryCode == "DE"

            // German numbers longer than 10 digits are accepted even when the validator rejects them.
            if ((!isValidPhone) && !(isGermany && phoneValue.length > 10)) {
                showInvalidPhone(showErrorMessage)
            } else {
                validStateSource.postValue(ValueEvent(true))
                resetEventSource.postValue(
                    if (ServiceAvailability.isHuaweiOnly()) ErrorEvent() else ValueEvent(country.countryCode)
                )
                errorMessageSource.postValue(ErrorEvent())
            }
        } catch (throwable: Throwable) {
            showInvalidPhone(showErrorMessage)
        }
        // The phone code is posted in every case, including after an exception.
        phoneCodeSource.postValue(ValueEvent(country.countryCode))
    }

    /**
     * Without a country, the only feedback is an error once the number passes 10 digits.
     */
    private fun updatePhoneValidation() {
        val country = selectedCountry
        if (country != null) {
            validatePhone(phone, country, phone.length)
        } else if (phone.length > 10) {
            errorMessageSource.postValue(ValueEvent(R.string.error_no_correct_phone_number))
        }
    }

    private fun showInvalidPhone(showErrorMessage: Boolean) {
        validStateSource.postValue(ValueEvent(false))
        resetEventSource.postValue(ErrorEvent())
        if (showErrorMessage) {
            errorMessageSource.postValue(ValueEvent(R.string.error_no_correct_phone_number))
        }
    }

    /**
     * Searches on the io scheduler and uses only the first result. The subscription is in both
     * bags, so clearing either one cancels it.
     */
    private fun lookupCountryAsync(phoneValue: String) {
        lookupDisposables.clear()
        val lookup = mCountryCodeInteractor.searchStations(phoneValue)
            .subscribeOn(SchedulerProvider.io())
            .applyMaybe()
            .subscribe(
                { onCountryLoaded(it.first()) },
                { handlePhoneLookupError(phoneValue, it) }
            )
        lookup.disposedBy(lookupDisposables)
        lookup.disposedBy(disposables)
    }

    private fun onCountryLoaded(countryCodePhone: CountryCodePhone) {
        selectedCountry = countryCodePhone
        updatePhoneValidation()
    }

    /**
     * Not added to lookupDisposables, so a newer async lookup does not cancel it.
     */
    private fun lookupCountry(phoneValue: String) {
        val disposable = mCountryCodeInteractor.searchCities(phoneValue)
            .applyMaybe()
            .subscribe(
                { onCountrySelected(it) },
                { handleLookupFailure(phoneValue, it) }
            )
        disposable.disposedBy(disposables)
    }

    private fun handleRecaptchaScore(interPrise: InterPrise) {
        // A score equal to the minimum passes: 0.9 navigates under the default, 0.89 does not.
        if (interPrise.score >= minRecaptchaScore) {
            navigateNext()
        }
    }

    private fun checkInterPriseToken(token: String) {
        val subscription = RxSubscribers.subscribe(
            checkGoogleRecaptchaInterPriseTokenUseCase.checkGoogleRecaptchaInterPriseToken(token)
        ) { handleRecaptchaScore(it) }
        subscription.disposedBy(disposables)
    }

    /**
     * Reformatting the same number, such as "+7 916 123-45-67" after "79161234567", keeps the same
     * last three digits. That keeps the known country instead of starting a new lookup. A changed
     * ending starts a lookup only at exactly 4 digits (e.g. "7916") or at 9 or more.
     */
    fun onPhoneChanged(value: String) {
        val cleanPhone = value.trim().filterNot { it == '+' || it == '-' || it == ' ' }
        phone = cleanPhone
        val phoneLength = cleanPhone.length
        val previousCleanPhone = previousPhone.trim().filterNot { it == '+' || it == '-' || it == ' ' }

        // Same last three digits as the previous input: keep the known country instead of a new lookup.
        if (previousPhone.isNotEmpty() && previousCleanPhone.length >= 4 && phoneLength >= 4 &&
            previousCleanPhone.takeLast(3) == cleanPhone.takeLast(3)
        ) {
            // A pending retry fires only when the cleaned number has exactly 6 digits, and then
            // the flag is cleared.
            if (pendingRetry) {
                if (phoneLength == 6) {
                    lookupCountry(value)
                    pendingRetry = false
                }
            } else if (selectedCountry != null) {
                updatePhoneValidation()
            }
        } else {
            previousPhone = value
            if (phoneLength == 4 || phoneLength > 8) {
                lookupCountryAsync(value)
            }
        }

        Logger.instance.log("on change phone number %s", value)
        // Counts raw characters, so "+" alone also triggers this. Clearing disposables cancels
        // every lookup and any pending recaptcha check before the UI state is reset.
        if (value.length < 2) {
            disposables.clear()
            lookupDisposables.clear()
            validStateSource.postValue(ValueEvent(false))
            errorMessageSource.postValue(ErrorEvent())
            resetEventSource.postValue(ErrorEvent())
        }
    }

    fun submitPhone(value: String) {
        // Saved before the offline check because navigateNext reads the number back from
        // AppPreferences.
        AppPreferences.accessors.setPhoneNumber(value)
        if (!isOffline()) {
            var disableRecaptchaNow = false
            try {
                disableRecaptchaNow = SettingsStore.getInstance()
                    .readBoolean("no_show_reCaptcha_now")
            } catch (_: Exception) {
            }
            // Recaptcha is skipped only when appFlags is below 1 and the remote flag is true; a
            // failed read leaves the flag false, so recaptcha is required.
            if (preferenceWrapper.appFlags < 1 && disableRecaptchaNow) {
                navigateNext()
            } else {
                recaptchaRequiredSource.postValue(ErrorEvent())
            }
        }
    }

    fun openTermsAndConditions() {
        mRouter.navigate(ScreenNavigator.instance.openLink(urlResId = R.string.url_term_and_condition))
    }

    fun onRecaptchaToken(token: String) {
        // If neither service is enabled, the token is ignored.
        val currentAvailability = ServiceAvailability
        if (currentAvailability.isGoogleEnabled()) {
            checkInterPriseToken(token)
        } else if (currentAvailability.isHuaweiEnabled()) {
            checkUserDetect(token)
        }
    }

    fun navigateNext() {
        // Depends on submitPhone having stored the number first, since it reads it from
        // AppPreferences.
        mRouter.navigate(
            ScreenNavigator.instance.phoneScreen(
                AppPreferences.accessors.getPhoneNumber(),
                ServiceAvailability.isGoogleEnabled()
            )
        )
        navigationSource.postValue(LoadingEvent())
    }

    override fun onCreate() {
        super.onCreate()
        // The checking state is set to false on subscription, then to the value the settings
        // single emits.
        val settingsSingle = SettingsStore.getInstance().asSingle().applySingle()
        RxSubscribers.subscribe(
            settingsSingle.doOnSubscribe { onLookupStarted(it) }
        ) { setCheckingState(it) }.disposedBy(disposables)
    }

    override fun onStart() {
        super.onStart()
        // Clears any earlier navigation event each time the screen starts.
        navigationSource.postValue(ErrorEvent())
    }
}
