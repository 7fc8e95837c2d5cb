/*
 * Backs a form that creates or edits a booking passenger and navigates with a Router.
 * loadPassenger chooses the passenger by index and may prefill its email from login settings. The
 * on…Changed handlers store each input and emit per-field flags plus a form flag. submit writes
 * the inputs into the passenger, stores it in the shared selection model and goes back.
 * loadPassenger must come first, because the handlers and submit read the lateinit passenger.
 */
package booking.passenger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.book.account.BookingContract
import app.dao.LoginSettingsDao
import app.navigation.ScreenNavigator
import app.phone.DispatcherPhoneParser
import app.photo.files.AppUtils
import common.LazyHelper
import list.BaseViewModel
import list.ValueEvent
import navigation.Router
import ru.belrolia.iwayapp.domain.model.book.book.Passenger
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersDataModel

class PassengerFormViewModel(private val router: Router,
                             private val bookFindInteractor: BookingContract,
                             private var loginSettingsDao: LoginSettingsDao,
                             private val parseDispatcherPhoneUseCase: DispatcherPhoneParser
) : BaseViewModel() {
    /**
     * Each flag is set from the last input, and submit saves only when all three are true.
     */
    private var nameFilled = false
    private var emailValid = false
    private var phoneValid = false
    private lateinit var passenger: Passenger
    /**
     * -1, -2 and -3 are special cases in loadPassenger. Other values are positions in
     * passengerList.
     */
    private var selectedIndex = 0
    private val uiState = LazyHelper.create { bookFindInteractor.getSelectPassengersModel(false) }
    private val passengerResult = MutableLiveData<ValueEvent<Pair<Boolean, Passenger>>>()
    val passengerResultLive: LiveData<ValueEvent<Pair<Boolean, Passenger>>>
        get() = passengerResult
    private val nameResult = MutableLiveData<ValueEvent<Pair<Boolean, Boolean>>>()
    val nameResultLive: LiveData<ValueEvent<Pair<Boolean, Boolean>>>
        get() = nameResult
    private val emailResult = MutableLiveData<ValueEvent<Pair<Boolean, Boolean>>>()
    val emailResultLive: LiveData<ValueEvent<Pair<Boolean, Boolean>>>
        get() = emailResult
    private val phoneResult = MutableLiveData<ValueEvent<Pair<Boolean, Boolean>>>()
    val phoneResultLive: LiveData<ValueEvent<Pair<Boolean, Boolean>>>
        get() = phoneResult

    private val formValid = MutableLiveData<ValueEvent<Boolean>>()
    val formValidLive: LiveData<ValueEvent<Boolean>>
        get() = formValid
    /**
     * The cast runs on every access, so a dataModel of another type throws ClassCastException.
     */
    private val selectPassengersDataModel: SelectPassengersDataModel
        get() = uiState.value.dataModel as SelectPassengersDataModel
    private var name = ""
    private var email = ""
    private var phone = ""

    override fun onBackPressed() {
        router.goBack()
    }

    fun dispatchPhone(phoneDispatcher: String) {
        // Only the parsed number reaches the dialPhone destination.
        val parsedPhone: String = parseDispatcherPhoneUseCase.parse(phoneDispatcher)
        router.navigate(ScreenNavigator.instance.dialPhone(parsedPhone))
    }

    /**
     * With all fields valid, this emits true when any input differs from the passenger and false
     * when all match. For example, an unchanged email with a new phone gives true.
     */
    private fun validateForm() {
        if (nameFilled && emailValid && phoneValid) {
            if (name != passenger.name
                    || email != passenger.email
                    || phone != passenger.phone) {
                formValid.value = ValueEvent(true)
            } else {
                formValid.value = ValueEvent(false)
            }
        } else {
            formValid.value = ValueEvent(true)
        }
    }

    /**
     * A blank email emits (false, false). Only non-blank invalid input emits (true, false).
     */
    fun onEmailChanged(input: String, focused: Boolean) {
        emailValid = AppUtils.isValidEmail(input)
        email = input

        when {
            focused -> emailResult.value = ValueEvent(Pair(false, false))
            input.isBlank() -> emailResult.value = ValueEvent(Pair(false, false))
            input.isNotBlank() && !emailValid -> emailResult.value = ValueEvent(Pair(true, false))
            input.isNotBlank() && emailValid -> emailResult.value = ValueEvent(Pair(false, false))
        }

        validateForm()
    }

    /**
     * Blank input clears nameFilled but emits (false, false). A filled name emits nothing.
     */
    fun onNameChanged(input: String, focused: Boolean) {
        nameFilled = input.isNotBlank()
        name = input

        when {
            focused -> nameResult.value = ValueEvent(Pair(false, false))
            input.isBlank() -> nameResult.value = ValueEvent(Pair(false, false))
        }

        validateForm()
    }

    /**
     * Validity comes from the caller's valid argument. An input of only "+" emits (false, false)
     * because that branch comes first, and only other non-blank invalid input emits (true, false).
     */
    fun onPhoneChanged(input: String, focused: Boolean, valid: Boolean) {
        phoneValid = valid
        phone = input

        when {
            focused -> phoneResult.value = ValueEvent(Pair(false, false))
            input == "+" -> phoneResult.value = ValueEvent(Pair(false, false))
            input.isNotBlank() && !valid -> phoneResult.value = ValueEvent(Pair(true, false))
            input.isNotBlank() && valid -> phoneResult.value = ValueEvent(Pair(false, false))
        }

        validateForm()
    }

    /**
     * -1 and -3 create passengers with empty fields, and -3 also sets the last constructor flag.
     * -2 edits the booking user. Any other value takes that list entry and throws if the index is
     * out of range or the entry is null.
     */
    fun loadPassenger(userId: String, index: Int) {
        passenger = when (index) {
            -1 -> {
                selectedIndex = -1
                Passenger("", "", "")
            }
            -2 -> {
                selectedIndex = -2
                selectPassengersDataModel.model.user
            }
            -3 -> {
                selectedIndex = -3
                Passenger("", "", "", false, false, false, false, false, false, false, true)
            }
            else -> {
                selectedIndex = index
                selectPassengersDataModel.model.passengerList[index]!!
            }
        }

        // Must follow the assignment above, since a matching role overwrites the new passenger's
        // email.
        val isShowLoginEmail: Boolean = applyLoginEmail(userId, index)
        passengerResult.value = ValueEvent(Pair(isShowLoginEmail, passenger))
    }

    /**
     * For a failing name or email, the first flag is true for non-empty input and false for blank
     * input, and the second flag marks the submit. A failing phone emits (true, true).
     */
    fun submit() {
        if (!nameFilled) {
            if (name.isBlank()) {
                nameResult.value = ValueEvent(Pair(false, true))
            } else {
                nameResult.value = ValueEvent(Pair(true, true))
            }
        }

        if (!emailValid) {
            if (email.isBlank()) {
                emailResult.value = ValueEvent(Pair(false, true))
            } else {
                emailResult.value = ValueEvent(Pair(true, true))
            }
        }

        if (!phoneValid) {
            phoneResult.value = ValueEvent(Pair(true, true))
        }

        if (nameFilled && emailValid && phoneValid) {
            // Inside run the passenger is the innermost receiver, so bare names resolve to its
            // members. The form's strings are reached through this@PassengerFormViewModel.
            passenger.run {
                name = this@PassengerFormViewModel.name
                email = this@PassengerFormViewModel.email
                phone = this@PassengerFormViewModel.phone
                emailValid = true
                nameValid = true
            }
            saveNewPassenger(passenger)
        }
    }

    /**
     * -2 replaces the booking user. Any other index adds the passenger to the list, marking it as
     * self when the order is not for oneself and the list is empty, then refreshes the model
     * before going back.
     */
    private fun saveNewPassenger(passenger: Passenger) {
        if (selectedIndex == -2) {
            selectPassengersDataModel.model.user = passenger
        } else {
            if (!selectPassengersDataModel.model.isSelfOrder
                    && selectPassengersDataModel.model.passengerList.isEmpty()) {
                passenger.isSelf = true
            }

            selectPassengersDataModel.addPassenger(passenger)
            uiState.value.update()
        }
        router.goBack()
    }

    // Prefills the passenger's email from the stored login settings when the role matches.
    private fun applyLoginEmail(userId: String, index: Int): Boolean {
        // A fixed user id skips the lookup and never prefills.
        if (userId == "1859") {
            return false
        }
        val loginSettings = loginSettingsDao.getLoginSettings(userId) ?: return false
        // For the fixed role, -1 and -3 get the stored email, or an empty string when it is null,
        // and return true. -2 returns false. A list index returns true without changing the email.
        return if (loginSettings.role == "610") {
            when (index) {
                -1 -> {
                    passenger.email = loginSettings.email ?: ""
                    true
                }
                -2 -> {
                    false
                }
                -3 -> {
                    passenger.email = loginSettings.email ?: ""
                    true
                }
                else -> true
            }
        } else {
            false
        }

    }
}
