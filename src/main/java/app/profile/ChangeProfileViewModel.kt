/*
 * Keeps the saved name and email next to the edited ones and publishes events for the profile
 * screen: the first pair, whether saving is enabled, per-field validation as (hasError, isFocused)
 * pairs, loading, and network errors. onStart must run before any input or save call because it
 * fills the lateinit fields. Each edit stores the trimmed value and recomputes save-enabled
 * against the saved values. saveChanges validates both fields, checks the network, sends both
 * values through the API and, on success, adopts the returned values, passes the name to the sink
 * and navigates back.
 */
package app.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.AppApi
import app.messaging.NetworkService
import app.photo.files.isNetworkUnavailable
import app.photo.files.isValidEmail
import app.photo.files.RxUtils.applySingle as wrapRequest
import app.prefs.AppPreferences
import di.providers.ObservableSink
import ru.belrolia.iwayapp.domain.model.Person
import list.BaseViewModel
import list.ErrorEvent
import list.LoadingEvent
import list.ValueEvent
import no.addTo
import no.subscribeBy as subscribeWithCallbacks
import ya.Router

class ChangeProfileViewModel(
    private val mWebServiceRepository: AppApi,
    private val mRouter: Router,
    private val observerNameCurrentUseCase: ObservableSink,
    private val mNetworkService: NetworkService
) :
    BaseViewModel() {

    /**
     * Every stream is fed with postValue, so values reach observers on the main thread, and
     * several posts made before it runs arrive as only the last one.
     */
    private val nameEmailMutable = MutableLiveData<ValueEvent<Pair<String, String>>>()
    private val saveEnabledMutable = MutableLiveData<ValueEvent<Boolean>>()
    private val networkErrorMutable = MutableLiveData<Any>()
    private val nameValidationMutable = MutableLiveData<ValueEvent<Pair<Boolean, Boolean>>>()
    private val emailValidationMutable = MutableLiveData<ValueEvent<Pair<Boolean, Boolean>>>()
    private val loadingMutable = MutableLiveData<Any>()

    /**
     * Reading any of these before onStart throws UninitializedPropertyAccessException.
     */
    private lateinit var name: String
    private lateinit var newName: String
    private lateinit var email: String
    private lateinit var newEmail: String
    private var hasValidationError: Boolean = false

    val nameEmailData: LiveData<ValueEvent<Pair<String, String>>>
        get() = nameEmailMutable

    val saveEnabledData: LiveData<ValueEvent<Boolean>>
        get() = saveEnabledMutable

    val networkErrorData: LiveData<Any>
        get() = networkErrorMutable

    val nameValidationData: LiveData<ValueEvent<Pair<Boolean, Boolean>>>
        get() = nameValidationMutable

    val emailValidationData: LiveData<ValueEvent<Pair<Boolean, Boolean>>>
        get() = emailValidationMutable

    val loadingData: LiveData<Any>
        get() = loadingMutable

    override fun onStart() {
        name = AppPreferences.accessors.personName
        newName = AppPreferences.accessors.personName
        email = AppPreferences.accessors.email
        newEmail = AppPreferences.accessors.email

        nameEmailMutable.postValue(ValueEvent(
            Pair(name, email)
        ))

        // Always false here, since new and saved values were just set equal.
        saveEnabledMutable.postValue(ValueEvent(hasChanges()))
    }

    fun navigateBack() {
        mRouter.navigateBack()
    }

    fun onEmailInput(input: String, isFocused: Boolean) {
        // Trimmed, so " Ann " against a saved "Ann" counts as no change.
        newEmail = input.trim()

        saveEnabledMutable.postValue(ValueEvent(hasChanges()))

        // While focused the error is only cleared; validation waits until focus is lost.
        if (isFocused) {
            emailValidationMutable.postValue(ValueEvent(Pair(first = false, second = false)))

            return
        }

        when {
            newEmail.isBlank() -> {
                emailValidationMutable.postValue(ValueEvent(Pair(first = true, second = false)))
            }
            !newEmail.isBlank() && !isValidEmail(newEmail) -> {
                emailValidationMutable.postValue(ValueEvent(Pair(first = true, second = false)))
            }
            !newEmail.isBlank() && isValidEmail(newEmail) -> {
                emailValidationMutable.postValue(ValueEvent(Pair(first = false, second = false)))
            }
        }
    }

    fun onNameInput(input: String, isFocused: Boolean) {
        newName = input.trim()

        saveEnabledMutable.postValue(ValueEvent(hasChanges()))

        if (isFocused) {
            nameValidationMutable.postValue(ValueEvent(Pair(first = false, second = false)))

            return
        }

        // A non-blank name on blur posts nothing, so an earlier error stays until the field gets
        // focus again and posts (false, false).
        if (input.isBlank()) {
            nameValidationMutable.postValue(ValueEvent(Pair(first = true, second = false)))
        }
    }

    fun saveChanges() {
        hasValidationError = false

        // A blank name only highlights the field, without an error text
        if (newName.isBlank()) {
            nameValidationMutable.postValue(ValueEvent(Pair(first = false, second = true)))
            hasValidationError = true
        }

        // A blank email does not block saving; only a non-blank email that fails isValidEmail
        // does.
        if (!newEmail.isBlank() && !isValidEmail(newEmail)) {
            emailValidationMutable.postValue(ValueEvent(Pair(first = true, second = true)))
            hasValidationError = true
        }

        // Both checks run before this return, so both fields can be flagged in one attempt.
        if (hasValidationError) {
            return
        }

        if (!mNetworkService.isNetworkAvailable()) {
            networkErrorMutable.postValue(ErrorEvent())
        } else {
            // The values are copied at call time, so later typing does not change the request.
            val name = newName
            val email = newEmail

            loadingMutable.postValue(LoadingEvent())

            // The error callback comes first and the success callback second.
            wrapRequest(mWebServiceRepository.changePersonName(name, email))
                .subscribeWithCallbacks(::onChangeError, ::onPersonLoaded)
                .addTo(disposables)
        }
    }

    private fun hasChanges() = name != newName || email != newEmail

    private fun onChangeError(error: Throwable) {
        // ErrorEvent goes to the loading stream, and a network-unavailable error also raises the
        // dialog event.
        loadingMutable.postValue(ErrorEvent())

        if (error.isNetworkUnavailable) {
            networkErrorMutable.postValue(ErrorEvent())
        }
    }

    private fun onPersonLoaded(person: Person) {
        loadingMutable.postValue(ErrorEvent())
        // Null fields become empty strings, and hasChanges then compares the inputs with these
        // returned values.
        name = person.name ?: ""
        email = person.email ?: ""
        saveEnabledMutable.postValue(ValueEvent(hasChanges()))
        // The sink gets the new name before the router leaves the screen.
        observerNameCurrentUseCase.accept(person.name ?: "")
        mRouter.navigateBack()
    }
}
