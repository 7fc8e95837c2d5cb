/*
 * Backs a screen that edits one passenger of a booking. loadPassenger picks the passenger by
 * index, the on…Changed handlers store each input and emit per-field flags and a form flag, and
 * submit copies the inputs into the passenger and stores it in the shared selection model.
 * loadPassenger must run first, because the handlers and submit read the lateinit passenger.
 * Saving hides the loading indicator, navigates back through the booking contract, then emits
 * saveResult.
 */
package booking.passenger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.book.account.BookingContract
import app.dao.LoginSettingsDao
import app.photo.files.AppUtils
import common.LazyHelper
import list.BaseViewModel
import list.ValueEvent
import ru.belrolia.iwayapp.domain.model.book.book.Passenger
import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersDataModel

class PassengerEditViewModel(
        private val bookFindInteractor: BookingContract,
        private var loginSettingsDao: LoginSettingsDao
) : BaseViewModel() {

    private lateinit var passenger: Passenger
    /**
     * Holds the index given to loadPassenger: -1, -2 and -3 are special cases, and any other value
     * is a position in passengerList. saveNewPassenger branches on -2.
     */
    private var selectedIndex = 0
    /**
     * Each flag is set from the last input, and submit saves only when all three are true.
     */
    private var nameValid = false
    private var emailValid = false
    private var phoneValid = false
    /**
     * Holds the booking's select-passengers model, produced by the block given to
     * LazyHelper.create rather than built at construction.
     */
    private val uiState = LazyHelper.create { bookFindInteractor.getSelectPassengersModel(false) }
    private val passengerResult = MutableLiveData<ValueEvent<Pair<Boolean, Passenger>>>()
    val passengerResultLive: LiveData<ValueEvent<Pair<Boolean, Passenger>>>
        get() = passengerResult
    /**
     * The handlers emit (false, false) while the field has focus or holds a valid value, and
     * (true, false) for blank or invalid input. submit emits (true, true) for each failing field.
     */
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
    private val saveResult = MutableLiveData<ValueEvent<Boolean>>()
    val saveResultLive: LiveData<ValueEvent<Boolean>>
        get() = saveResult
    /**
     * loadPassenger posts true for -1 and -3 and false for -2.
     */
    private val editableResult = MutableLiveData<ValueEvent<Boolean>>()
    val editableResultLive: LiveData<ValueEvent<Boolean>>
        get() = editableResult

    /**
     * Raw inputs are compared with the passenger's values and copied into it on submit.
     */
    private var name = ""
    private var email = ""
    private var phone = ""

    // Prefills the passenger's email from the stored login settings when the role matches.
    private fun applyLoginEmail(userId: String, index: Int): Boolean {
        // A fixed user id skips the settings lookup and never prefills.
        if (userId == "1859") {
            return false
        }

        return when (val settings = loginSettingsDao.getLoginSettings(userId)) {
            null -> false
            else -> {
                // Only the fixed role prefills. For -1 or -3 the passenger gets the stored email,
                // or an empty string when it is null, and the call returns true. -2 returns false.
                // A list index returns true without changing the email.
                if (settings.role == "610") {
                    when (index) {
                        -1 -> {
                            passenger.email = settings.email ?: ""
                            true
                        }
                        -2 -> {
                            false
                        }
                        -3 -> {
                            passenger.email = settings.email ?: ""
                            true
                        }
                        else -> true
                    }
                } else {
                    false
                }

            }
        }
    }

    /**
     * With all fields valid, this emits true when any input differs from the passenger and false
     * when all match. For example, a name edited from "Ann" to "Anna" gives true, and typing "Ann"
     * back gives false.
     */
    private fun validateForm() {
        if (nameValid && emailValid && phoneValid) {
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
     * The cast runs on every access, so a dataModel of another type throws ClassCastException.
     */
    private val selectPassengersDataModel: SelectPassengersDataModel
        get() = uiState.value.dataModel as SelectPassengersDataModel

    /**
     * -2 replaces the booking user. Any other index adds the passenger to the list and calls
     * update on the model.
     */
    private fun saveNewPassenger(passenger: Passenger) {
        if (selectedIndex == -2) {
            selectPassengersDataModel.model.user = passenger
        } else {
            // When the order is not for oneself and the list is empty, the first passenger added
            // is marked as self.
            if (!selectPassengersDataModel.model.isSelfOrder
                    && selectPassengersDataModel.model.passengerList.isEmpty()) {
                passenger.isSelf = true
            }

            selectPassengersDataModel.addPassenger(passenger)
            uiState.value.update()
        }
        // The progress is hidden and the screen left before success is reported to observers.
        bookFindInteractor.setLoadingVisible(false)
        bookFindInteractor.onBackPressed()

        saveResult.value = ValueEvent(true)
    }

    fun submit() {
        if (!nameValid) {
            nameResult.value = ValueEvent(Pair(true, true))
        }

        if (!emailValid) {
            emailResult.value = ValueEvent(Pair(true, true))
        }

        if (!phoneValid) {
            phoneResult.value = ValueEvent(Pair(true, true))
        }

        if (nameValid && emailValid && phoneValid) {
            // Inside run the passenger is the innermost receiver, so bare names resolve to its
            // members. The ViewModel's strings are reached through this@PassengerEditViewModel.
            passenger.run {
                name = this@PassengerEditViewModel.name
                email = this@PassengerEditViewModel.email
                phone = this@PassengerEditViewModel.phone
                emailValid = true
                nameValid = true
            }
            saveNewPassenger(passenger)
        }
    }

    /**
     * saveNewPassenger hides this indicator again after a successful submit.
     */
    fun setProgressVisible() {
        bookFindInteractor.setLoadingVisible(true)
    }

    fun onEmailChanged(input: String, focused: Boolean) {
        emailValid = AppUtils.isValidEmail(input)
        email = input

        when {
            focused -> emailResult.value = ValueEvent(Pair(false, false))
            input.isBlank() -> emailResult.value = ValueEvent(Pair(true, false))
            input.isNotBlank() && !emailValid -> emailResult.value = ValueEvent(Pair(true, false))
            input.isNotBlank() && emailValid -> emailResult.value = ValueEvent(Pair(false, false))
        }

        validateForm()
    }

    fun onNameChanged(input: String, focused: Boolean) {
        nameValid = input.isNotBlank()
        name = input

        when {
            focused -> nameResult.value = ValueEvent(Pair(false, false))
            input.isBlank() -> nameResult.value = ValueEvent(Pair(true, false))
        }

        validateForm()
    }

    /**
     * Validity comes from the caller's valid argument rather than being checked here. An input of
     * only "+" is flagged like invalid input.
     */
    fun onPhoneChanged(input: String, focused: Boolean, valid: Boolean) {
        phoneValid = valid
        phone = input

        when {
            focused -> phoneResult.value = ValueEvent(Pair(false, false))
            input == "+" -> phoneResult.value = ValueEvent(Pair(true, false))
            input.isNotBlank() && !valid -> phoneResult.value = ValueEvent(Pair(true, false))
            input.isNotBlank() && valid -> phoneResult.value = ValueEvent(Pair(false, false))
        }

        validateForm()
    }

    fun onCancel() {
        bookFindInteractor.onSubmitClicked()
    }

    /**
     * Call this before the handlers and submit. -1 starts a new passenger carrying the user's
     * email, -2 edits the booking user, -3 starts a new passenger with the last constructor flag
     * set, and any other value takes that list entry.
     */
    fun loadPassenger(userId: String, index: Int) {
        val passengerDataModel = selectPassengersDataModel.model
        when (index) {
            -1 -> {
                selectedIndex = -1
                editableResult.postValue(ValueEvent(true))
                passenger = Passenger("", passengerDataModel.user.email, "")
            }
            -2 -> {
                selectedIndex = -2
                editableResult.postValue(ValueEvent(false))
                passenger = passengerDataModel.user
            }
            -3 -> {
                selectedIndex = -3
                editableResult.postValue(ValueEvent(true))
                passenger = Passenger("", passengerDataModel.user.email, "", false, false, false, false, false, false, false, true)
            }
            else -> {
                selectedIndex = index
                // Throws when index is outside passengerList or the entry is null.
                passenger = passengerDataModel.passengerList[index]!!
            }
        }

        // Runs after passenger is set, because applyLoginEmail may overwrite its email.
        val isShowLoginEmail = applyLoginEmail(userId, index)
        passengerResult.value = ValueEvent(Pair(isShowLoginEmail, passenger))
    }
}
