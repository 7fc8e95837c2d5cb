package bookstate

import app.photo.files.DateUtils
import ru.belrolia.iwayapp.domain.model.book.book.CarPrice
import ru.belrolia.iwayapp.domain.model.book.book.RideAddressDetailsModel

/**
 * Date, time and place fields of one ride (main or return) of the booking form, over a model read
 * through a function on every access. -1L marks an unset date or time. A date or time change runs
 * the date check only while isDateCheckNeeded is set, and a departure change asks for the
 * recommended time only while isRecommendedTimeNeeded is set.
 */
class RideFormState(
    val isMainRide: Boolean,
    private val model: () -> RideAddressDetailsModel,
    var isDateCheckNeeded: Boolean,
    var isRecommendedTimeNeeded: Boolean,
    private val onDateCheck: () -> Unit,
    private val onFindRecommendedTime: (RideFormState) -> Unit,
    private val onValidate: (Boolean) -> Unit,
    private val onUpdate: () -> Unit,
) {
    var carPrices: List<CarPrice> = emptyList()

    /** Whether the ride's selected car price is a fast ride (as the booking presenter reads it). */
    val isRalneNixSelected: Boolean
        get() = rideDetails().currentPrice?.isRalneNix == true

    var isStartTransportPlace = false

    /**
     * Departure date and time apply only to a ride that ends at an airport or station.
     */
    var isFinishTransportPlace = false
        set(value) {
            field = value
            rideDetails().isDepartureDate = value
        }

    val isDepartureTimeVisible: Boolean
        get() = isFinishTransportPlace

    fun rideDetails(): RideAddressDetailsModel = model()

    var dateMillis: Long = -1L
        get() = field.takeIf { it != -1L } ?: millisOf(rideDetails().date)
        set(value) {
            field = value
            if (value != -1L) {
                rideDetails().date = DateUtils.getDateFormat().format(value)
                onDateChanged()
            }
        }

    var timeMillis: Long = -1L
        get() = field.takeIf { it != -1L } ?: millisOf(rideDetails().time)
        set(value) {
            field = value
            if (value != -1L) {
                rideDetails().time = DateUtils.getTimeFormat().format(value)
                onDateChanged()
            }
        }

    var departureDateMillis: Long = -1L
        get() = field.takeIf { it != -1L } ?: millisOf(rideDetails().dateDeparture)
        set(value) {
            field = value
            if (value != -1L) {
                rideDetails().dateDeparture = DateUtils.getDateFormat().format(value)
                onDepartureChanged()
            }
        }

    var departureTimeMillis: Long = -1L
        get() = field.takeIf { it != -1L } ?: millisOf(rideDetails().timeDeparture)
        set(value) {
            rideDetails().isTimeDeparture = false
            field = value
            if (value != -1L) {
                rideDetails().timeDeparture = DateUtils.getTimeFormat().format(value)
                onDepartureChanged()
            }
        }

    var terminal: String
        get() = rideDetails().terminalNumber
        set(value) {
            rideDetails().terminalNumber = value
            onUpdate()
        }

    var departureTerminal: String
        get() = rideDetails().departureTerminalNumber
        set(value) {
            rideDetails().departureTerminalNumber = value
            onUpdate()
        }

    val isTimeSelected: Boolean
        get() = timeMillis != -1L

    /**
     * Date and time are set, and so are the departure date and time where they apply.
     */
    val isFilled: Boolean
        get() = dateMillis != -1L && timeMillis != -1L &&
                (!isDepartureTimeVisible || (departureDateMillis != -1L && departureTimeMillis != -1L))

    val isCleared: Boolean
        get() = dateMillis == -1L && timeMillis == -1L && departureDateMillis == -1L && departureTimeMillis == -1L

    private fun onDateChanged() {
        onValidate(false)
        onUpdate()
        if (isDateCheckNeeded) {
            onDateCheck()
        }
    }

    private fun onDepartureChanged() {
        onValidate(false)
        onUpdate()
        if (isRecommendedTimeNeeded) {
            onFindRecommendedTime(this)
        }
    }

    private fun millisOf(value: String): Long =
        DateUtils.toDateTimeModel(value)?.calendar?.timeInMillis ?: -1L
}
