/*
 * Tracks the date, time and departure entries of the ride booking form and judges whether they are
 * valid. Each getter prefers a value set during this session; otherwise it parses the matching
 * string from the model supplier, with -1 meaning unset. Each setter writes the formatted value
 * back into the model and then calls the validator callback with false and the update callback.
 * Date and time changes can also trigger the date check, and departure changes can trigger the
 * recommended-time search, depending on two mutable flags. Flight and train numbers are required
 * only for some start place types.
 */
package app.booking3

import app.photo.files.DateUtils
import ru.belrolia.iwayapp.domain.model.book.book.RideAddressDetailsModel

class RideBookingFormState(
    val isPriceEnabled: Boolean,
    private val model: () -> RideAddressDetailsModel,
    private var checkDateOnChange: Boolean,
    private var findTimeOnChange: Boolean,
    private val onDateCheckAction: () -> Unit,
    private val onFindRecommendedTime: (RideBookingFormState) -> Unit,
    private val onValidatorAction: (Boolean) -> Unit,
    private val onUpdateModel: () -> Unit,
) {
    /**
     * This is written only through setRecommendedTimes, and this class never fills it itself.
     */
    private var recommendedTimes = emptyList<Any>()

    /**
     * While true, isDateTimeValid also requires the departure date and time. setDepartureDate
     * keeps the model's flag in step with it.
     */
    private var isDepartureDate = true

    private var isValidated = true

    /**
     * -1 marks a field not set in this session, so the getters fall back to the model's string.
     */
    private var dateMillis = -1L
    private var timeMillis = -1L
    private var dateDepartureMillis = -1L
    private var timeDepartureMillis = -1L

    fun getDateMillis(): Long {
        // If the model string does not parse to a calendar, the result is -1.
        return dateMillis.takeIf { it != -1L }
            ?: DateUtils.toDateTimeModel(model().date)?.calendar?.timeInMillis
            ?: -1L
    }

    fun getTimeMillis(): Long {
        return timeMillis.takeIf { it != -1L }
            ?: DateUtils.toDateTimeModel(model().time)?.calendar?.timeInMillis
            ?: -1L
    }

    fun getDatePickerDateTimeMillis(): Long {
        return dateDepartureMillis.takeIf { it != -1L }
            ?: DateUtils.toDateTimeModel(model().dateDeparture)?.calendar?.timeInMillis
            ?: -1L
    }

    fun getTimePickerDateTimeMillis(): Long {
        return timeDepartureMillis.takeIf { it != -1L }
            ?: DateUtils.toDateTimeModel(model().timeDeparture)?.calendar?.timeInMillis
            ?: -1L
    }

    fun isDateTimeValid(): Boolean {
        // Date and time are always required, but the departure date and time only while
        // isDepartureDate is true.
        return getDateMillis() != -1L
            && getTimeMillis() != -1L
            && (!isDepartureDate
            || (getDatePickerDateTimeMillis() != -1L && getTimePickerDateTimeMillis() != -1L))
    }

    fun isDepartureRequirementMet(): Boolean {
        val currentPrice = model().currentPrice
        val selectedStartPlace = currentPrice?.startPlace
        val selectedStartPlaceType =
            if (currentPrice != null && selectedStartPlace != null) {
                selectedStartPlace.type
            } else null

        // Start place type 2 needs a flight number and type 3 needs a train number. Any other type
        // passes, as does a missing current price or start place.
        return when (selectedStartPlaceType) {
            2 -> flightNumber.isNotEmpty()
            3 -> trainNumber.isNotEmpty()
            else -> true
        }
    }

    fun isFormValid(): Boolean {
        return isDateTimeValid() && isDepartureRequirementMet()
    }

    fun setDate(dateMillis: Long) {
        this.dateMillis = dateMillis
        // Passing -1 clears the cached value but leaves the model string unchanged, so the getter
        // goes back to reading the older model value.
        if (dateMillis != -1L) {
            model().date = DateUtils.getDateFormat().format(dateMillis)
            onValidatorAction(false)
            onUpdateModel()
            if (checkDateOnChange) {
                onDateCheckAction()
            }
        }
    }

    fun setTime(timeMillis: Long) {
        this.timeMillis = timeMillis
        if (timeMillis != -1L) {
            model().time = DateUtils.getTimeFormat().format(timeMillis)
            onValidatorAction(false)
            onUpdateModel()
            if (checkDateOnChange) {
                onDateCheckAction()
            }
        }
    }

    fun setDatePicker(dateMillis: Long) {
        this.dateDepartureMillis = dateMillis
        if (dateMillis != -1L) {
            model().dateDeparture = DateUtils.getDateFormat().format(dateMillis)
            onValidatorAction(false)
            onUpdateModel()
            if (findTimeOnChange) {
                // Passes this state itself so the callback can read the departure values just
                // stored.
                onFindRecommendedTime(this)
            }
        }
    }

    fun setTimePicker(timeMillis: Long) {
        // Resets the model flag before the -1 check, so even an unset time clears it.
        model().isTimeDeparture = false
        this.timeDepartureMillis = timeMillis
        if (timeMillis != -1L) {
            model().timeDeparture = DateUtils.getTimeFormat().format(timeMillis)
            onValidatorAction(false)
            onUpdateModel()
            if (findTimeOnChange) {
                onFindRecommendedTime(this)
            }
        }
    }

    fun getModel(): () -> RideAddressDetailsModel {
        return model
    }

    fun getRecommendedTimes(): List<Any> {
        return recommendedTimes
    }

    fun isDepartureDate(): Boolean {
        return isDepartureDate
    }

    fun isValidated(): Boolean {
        return isValidated
    }

    fun setRecommendedTimes(recommendedTimes: List<Any>) {
        this.recommendedTimes = recommendedTimes
    }

    fun setDepartureDate(isDepartureDate: Boolean) {
        this.isDepartureDate = isDepartureDate
        // Also writes the flag into the model, not only into this state.
        model().isDepartureDate = isDepartureDate
    }

    fun setValidated(isValidated: Boolean) {
        this.isValidated = isValidated
    }

    fun isCheckDateOnChange(): Boolean {
        return checkDateOnChange
    }

    fun setCheckDateOnChange(value: Boolean) {
        this.checkDateOnChange = value
    }

    fun isFindTimeOnChange(): Boolean {
        return findTimeOnChange
    }

    fun setFindTimeOnChange(value: Boolean) {
        this.findTimeOnChange = value
    }

    var flightNumber: String
        get() = model().flightNumber
        set(value) {
            model().flightNumber = value
            // Flight and train edits call the validator because isDepartureRequirementMet depends
            // on them. Terminal and carriage edits only update the model.
            onValidatorAction(false)
            onUpdateModel()
        }

    var terminalNumber: String
        get() = model().terminalNumber
        set(value) {
            model().terminalNumber = value
            onUpdateModel()
        }

    var departureTerminalNumber: String
        get() = model().departureTerminalNumber
        set(value) {
            model().departureTerminalNumber = value
            onUpdateModel()
        }

    var trainNumber: String
        get() = model().trainNumber
        set(value) {
            model().trainNumber = value
            onValidatorAction(false)
            onUpdateModel()
        }

    var trainCarriageNumber: String
        get() = model().trainCarriageNumber
        set(value) {
            model().trainCarriageNumber = value
            onUpdateModel()
        }

    val isAdditionalAddressEmpty: Boolean
        get() = model().additionalAddress.isEmpty()
}
