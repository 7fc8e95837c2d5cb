/*
 * Holds one trip as read by Gson, with JSON keys mapped through SerializedName, and answers
 * questions about it based on its status, such as whether it is upcoming, finished, cancelled, due
 * to start or allowed to show the chat. Status checks compare the integer status against fixed
 * codes. Time checks turn the startTime and utcTime strings into milliseconds. Trips are also
 * passed as Parcelables, so writeToParcel and CREATOR must write and read the fields in the same
 * order and encoding, and EMPTY is a sentinel that isEmpty recognises.
 */
package ru.belrolia.iwayapp.domain.model.trip

import app.prefs.AppPreferences
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import extensions.parseToMillis
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import ru.belrolia.iwayapp.domain.model.Person

/**
 * Модель поездки
 */
data class Trip(
    val id: Long,
    val status: Int,
    val comment: String?,
    val histories: List<History>?,
    val clients: List<Person>?,
    val routes: List<Route>?,
    val city: City?,
    val number: Long,
    var dispatcherPhone: Long,
    var dispatcherPhoneStr: String?,
    var tripTime: Long,
    @TransferType val type: Int,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("driver_active_chat")
    val driverActiveChat: Boolean,
    @SerializedName("is_pseudo_status")
    val isPseudoStatus: Boolean,
    @SerializedName("trip_time")
    val tripTimeFloat: Float?,
    @SerializedName("car_class_id")
    val carClassId: Long,
    @SerializedName("car_id")
    val carId: Long,
    @SerializedName("driver_id")
    val driverId: Long,
    @SerializedName("dispatcher_id")
    val dispatcherId: Long,
    @SerializedName("start_point")
    val startPoint: Point?,
    @SerializedName("finish_point")
    val finishPoint: Point?,
    @SerializedName("text_tablet")
    val textTablet: String?,
    @SerializedName("meeting_point")
    val meetingPoint: String?,
    @SerializedName("amount_passengers")
    val amountPassengers: Int,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("utc_time")
    val utcTime: String?,
    @SerializedName("car_class")
    val carClass: CarClass?,
    @SerializedName("custom_driver")
    val customDriver: CustomDriver?,
    @SerializedName("arrival_to")
    val arrivalTo: String?,
    @SerializedName("departure_from")
    val departureFrom: String?,
    @SerializedName("trans_order_id")
    val transOrderId: Int,
    @SerializedName("trans_order_type")
    val transOrderType: Int,
    @SerializedName("additional_services")
    val additionalServices: List<AdditionalService>?,
    @SerializedName("adults_amount")
    val adultsAmount: Int,
    @SerializedName("children_amount")
    val childrenAmount: Int,
    @SerializedName("booker_number")
    val bookerNumber: String?,
    @SerializedName("toll_road")
    val tollRoad: Boolean,
    var isCurrentTrip: Boolean = false,
    var assessment: Int = 0,
    var canReview: Boolean = false,
    var isRalneNix: Boolean = true,
    @SerializedName("trip_duration_sec")
    var tripDurationSec: Long = 0L,
    @SerializedName("can_edit_assessment")
    val canEditAssessment: Boolean = false
): Parcelable {

    /**
     * Метод возвращает true, если поездка еще не начата
     */
    fun isUpComing(): Boolean = status <= 2

    /**
     * Метод возвращает true, если поездка завершена или отменена
     */
    fun isCompleteOrIsCancel(): Boolean = isComplete() || isCancel()

    /**
     * Метод возвращает true, если заказ является трансфером
     */
    fun isTransfer(): Boolean = type == 1

    /**
     * Метод возвращает true, если заказ является приемом заказа
     */
    fun isReceiptOrder(): Boolean = transOrderType == 23

    // Matches the EMPTY sentinel: id -1 with zero car class and car ids. Any trip that carries all
    // three of these values also counts as empty.
    fun isEmpty(): Boolean = id == -1L && carClassId == 0L && carId == 0L

    fun isNotEmpty(): Boolean = !isEmpty()

    // A null string counts as wrong, as does any parsed value below the threshold. isChatShow
    // relies on this check before it parses utcTime.
    fun isUtcTimeWrong(): Boolean {
        return utcTime == null || utcTime.parseToMillis() < 946684800 // ref 2000 year
    }

    // Same rule as isUtcTimeWrong, applied to startTime.
    fun isStartTimeWrong(): Boolean {
        return startTime == null || startTime.parseToMillis() < 946684800 // ref 2000 year
    }

    // Returns false when utcTime is unusable. For statuses 4 and 5 the driverActiveChat flag alone
    // decides. For other statuses the flag decides only when the trip time is at most 30 minutes
    // ahead or already past.
    fun isChatShow(): Boolean {
        // Builds the current UTC time as text. toString gives the ISO form with a 'T' separator,
        // which is replaced by a space and cut to the first 16 characters, giving minute precision
        // in the "yyyy-MM-dd HH:mm" layout used elsewhere in this class.
        val utcNowTrip = LocalDateTime.now(ZoneId.of("UTC")).toString().replace("T", " ").subSequence(0, 16).toString()
        // Without a usable utcTime there is no chat, whatever the status.
        if (isUtcTimeWrong()) {
            return false
        }
        return when (status) {
            // For statuses 4 and 5 there is no time window, so only the flag counts.
            4, 5 -> {
                driverActiveChat
            }

            else -> {
                when {
                    // Trip time is now or still ahead, so the chat opens only inside the last 30
                    // minutes. Example: 20 minutes ahead gives 1,200,000, under 1,800,000, so the
                    // flag decides; 40 minutes ahead gives 2,400,000 and returns false.
                    utcNowTrip.parseToMillis() <= utcTime.parseToMillis() -> {
                        val duration = abs(utcTime.parseToMillis() - utcNowTrip.parseToMillis())
                        if (duration >= 30 * 60 * 1000/* ms */) {
                            return false
                        }
                        // Statuses 4 and 5 were handled above, so status < 4 holds only up to 3,
                        // and any status from 6 up yields false.
                        status < 4 && driverActiveChat
                    }

                    else -> {
                        // Trip time has passed, so no window applies; only the status and the flag
                        // decide.
                        status < 4 && driverActiveChat
                    }
                }
            }
        }
    }

    // Delegates to AppPreferences with this whole trip, so the answer depends on what is stored
    // there and not only on this object's fields.
    fun isViewer(): Boolean = AppPreferences.isPhoneInTrip(this)

    // Each of the three shouldUse methods returns false when customDriver is null, which keeps the
    // following !! from throwing. Otherwise the decision is delegated to CustomDriver.
    fun shouldUseCustomDriver(): Boolean {
        if (isNullCustomDriver()) return false
        return customDriver!!.shouldUse()
    }

    private fun isNullCustomDriver(): Boolean {
        return customDriver == null
    }


    fun shouldUseCustomDriverName(): Boolean {
        if (isNullCustomDriver()) return false
        return customDriver!!.shouldUseCustomDriverName()
    }

    fun shouldUseCustomDriverCar(): Boolean {
        if (isNullCustomDriver()) return false
        return customDriver!!.shouldUseCustomDriverCar()
    }

    // Accepts two forms of startTime. Text containing ':' is parsed with pattern in the device's
    // default locale; anything else is read as a number via toLong, so "120000" becomes 120000. A
    // null startTime, a parse failure or a non-numeric string all end in 0, so 0 means no usable
    // start time.
    fun getStartTimeMs(pattern: String = "yyyy-MM-dd HH:mm"): Long {
        val format: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        return kotlin.runCatching {
            when {
                startTime != null && startTime.contains(":") -> {
                    format.parse(startTime)?.time
                }

                else -> startTime?.toLong()
            }
        }.getOrNull() ?: 0L
    }

    // True when the start is at most timeMs away, including any start already past, since the
    // difference is then negative. start > 0 rules out the 0 fallback. Example with the default
    // 1,800,000: a start 10 minutes ahead leaves 600,000 (true); 45 minutes ahead leaves 2,700,000
    // (false).
    fun isTimeToStart(timeMs: Long = 30L * 60 * 1000, pattern: String = "yyyy-MM-dd HH:mm"): Boolean {
        val start = getStartTimeMs(pattern)
        return start > 0 && start - Date().time <= timeMs
    }


    // Multiplies tripTimeFloat by 60, floors it to whole minutes and multiplies by 60,000.
    // Example: 1.5 gives 90.0, then 90, then 5,400,000 ms; 1.26 gives 75.6, floored to 75, so
    // 4,500,000. A null tripTimeFloat gives 0.
    val tripTimeToMs: Long
        get() = tripTimeFloat?.times(60)?.let { floor(it) }?.toLong()?.times(1000 * 60) ?: 0L

    // Statuses 6 and 7 count as complete; isCompleteOrIsCancel and canShowFeedback build on this.
    fun isComplete() = status == 6 || status == 7

    // Together with isComplete and isCancel this allows feedback for statuses 5, 6, 7, 8 and 10.
    fun canShowFeedback(): Boolean =
        isCompleteOrIsCancel() || status == 5

    fun isCancel(): Boolean = status == 8 || status == 10

    // Status 9, or 3 through 5 because until excludes 6, and only when a driver id is set.
    fun isShowDriver(): Boolean = (status == 9 || (status in 3 until 6)) && driverId != 0L

    companion object {
        /**
         * Sentinel used in place of a real trip. isEmpty recognises it, and isRalneNix keeps its
         * default of true.
         */
        val EMPTY =
            Trip(
                id = -1,
                status = 1,
                comment = null,
                histories = null,
                clients = null,
                routes = null,
                city = null,
                number = 0,
                dispatcherPhone = 0,
                dispatcherPhoneStr = null,
                tripTime = 0,
                type = 1,
                updatedAt = "",
                driverActiveChat = false,
                isPseudoStatus = false,
                tripTimeFloat = null,
                carClassId = 0,
                carId = 0,
                driverId = 0,
                dispatcherId = 0,
                startPoint = null,
                finishPoint = null,
                textTablet = null,
                meetingPoint = null,
                amountPassengers = 0,
                startTime = null,
                utcTime = null,
                carClass = null,
                customDriver = null,
                arrivalTo = null,
                departureFrom = null,
                transOrderId = -1,
                transOrderType = 0,
                additionalServices = null,
                adultsAmount = 0,
                childrenAmount = 0,
                bookerNumber = "",
                tollRoad = false,
                isCurrentTrip = false,
                assessment = 0,
                canReview = false,
                tripDurationSec = 0L,
                canEditAssessment = false
            )

        @JvmField
        val CREATOR = object : Parcelable.Creator<Trip> {
            override fun createFromParcel(parcel: Parcel): Trip {
                // Each nullable object or list is preceded by an int flag, 0 for null, and a list
                // then has its size before its elements. Booleans are read as nonzero ints.
                // updatedAt is non-null in the constructor, so writeToParcel never writes null for
                // it, and its !! holds.
                return Trip(
                    id = parcel.readLong(),
                    status = parcel.readInt(),
                    comment = parcel.readString(),
                    histories = if (parcel.readInt() == 0)
                        null
                    else
                        (0 until parcel.readInt()).map { parcelableCreator<History>().createFromParcel(parcel) },
                    clients = if (parcel.readInt() == 0)
                        null
                    else
                        (0 until parcel.readInt()).map { parcelableCreator<Person>().createFromParcel(parcel) },
                    routes = if (parcel.readInt() == 0)
                        null
                    else
                        (0 until parcel.readInt()).map {
                            // Routes are written with writeParcelable, which stores the class
                            // name, so they must be read with readParcelable. The other nested
                            // types are written raw and read through parcelableCreator.
                            parcel.readParcelable<Route>(Trip::class.java.classLoader)!!
                        },
                    city = if (parcel.readInt() == 0)
                        null
                    else
                        parcelableCreator<City>().createFromParcel(parcel),
                    number = parcel.readLong(),
                    dispatcherPhone = parcel.readLong(),
                    dispatcherPhoneStr = parcel.readString(),
                    tripTime = parcel.readLong(),
                    type = parcel.readInt(),
                    updatedAt = parcel.readString()!!,
                    driverActiveChat = parcel.readInt() != 0,
                    isPseudoStatus = parcel.readInt() != 0,
                    tripTimeFloat = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    carClassId = parcel.readLong(),
                    carId = parcel.readLong(),
                    driverId = parcel.readLong(),
                    dispatcherId = parcel.readLong(),
                    startPoint = if (parcel.readInt() == 0)
                        null
                    else
                        parcelableCreator<Point>().createFromParcel(parcel),
                    finishPoint = if (parcel.readInt() == 0)
                        null
                    else
                        parcelableCreator<Point>().createFromParcel(parcel),
                    textTablet = parcel.readString(),
                    meetingPoint = parcel.readString(),
                    amountPassengers = parcel.readInt(),
                    startTime = parcel.readString(),
                    utcTime = parcel.readString(),
                    carClass = if (parcel.readInt() == 0)
                        null
                    else
                        parcelableCreator<CarClass>().createFromParcel(parcel),
                    customDriver = if (parcel.readInt() == 0)
                        null
                    else
                        parcelableCreator<CustomDriver>().createFromParcel(parcel),
                    arrivalTo = parcel.readString(),
                    departureFrom = parcel.readString(),
                    transOrderId = parcel.readInt(),
                    transOrderType = parcel.readInt(),
                    additionalServices = if (parcel.readInt() == 0)
                        null
                    else
                        (0 until parcel.readInt()).map { parcelableCreator<AdditionalService>().createFromParcel(parcel) },
                    adultsAmount = parcel.readInt(),
                    childrenAmount = parcel.readInt(),
                    bookerNumber = parcel.readString(),
                    tollRoad = parcel.readInt() != 0,
                    isCurrentTrip = parcel.readInt() != 0,
                    assessment = parcel.readInt(),
                    canReview = parcel.readInt() != 0,
                    isRalneNix = parcel.readInt() != 0,
                    tripDurationSec = parcel.readLong(),
                    canEditAssessment = parcel.readInt() != 0
                )
            }

            // Parcelable.Creator needs this; it returns an array of nulls of the given size.
            override fun newArray(size: Int): Array<Trip?> = arrayOfNulls(size)
        }
    }

    // Returns the first route's address, or an empty string when routes is null or empty, or when
    // that address is null.
    fun startAddress(): String {
        return when {
            routes.isNullOrEmpty() -> ""
            else -> routes.first().address.orEmpty()
        }
    }

    // 0 declares that the parcel has no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here defines the parcel layout that CREATOR reads, so keep both in step.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(status)
        dest.writeString(comment)
        // A nullable list is written as flag 1, then its size, then each element; null is the
        // single flag 0.
        if (histories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(histories.size)
            histories.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (clients == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(clients.size)
            clients.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (routes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(routes.size)
            routes.forEach {
                // Only routes use writeParcelable; the matching read in CREATOR must stay
                // readParcelable.
                dest.writeParcelable(it, flags)
            }
        }
        if (city == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            city.writeToParcel(dest, flags)
        }
        dest.writeLong(number)
        dest.writeLong(dispatcherPhone)
        dest.writeString(dispatcherPhoneStr)
        dest.writeLong(tripTime)
        dest.writeInt(type)
        dest.writeString(updatedAt)
        // Booleans are stored as 1 or 0 ints.
        dest.writeInt(if (driverActiveChat) 1 else 0)
        dest.writeInt(if (isPseudoStatus) 1 else 0)
        // tripTimeFloat is nullable, so it gets a presence flag before the float.
        if (tripTimeFloat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(tripTimeFloat)
        }
        dest.writeLong(carClassId)
        dest.writeLong(carId)
        dest.writeLong(driverId)
        dest.writeLong(dispatcherId)
        if (startPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            startPoint.writeToParcel(dest, flags)
        }
        if (finishPoint == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            finishPoint.writeToParcel(dest, flags)
        }
        dest.writeString(textTablet)
        dest.writeString(meetingPoint)
        dest.writeInt(amountPassengers)
        dest.writeString(startTime)
        dest.writeString(utcTime)
        if (carClass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            carClass.writeToParcel(dest, flags)
        }
        if (customDriver == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            customDriver.writeToParcel(dest, flags)
        }
        dest.writeString(arrivalTo)
        dest.writeString(departureFrom)
        dest.writeInt(transOrderId)
        dest.writeInt(transOrderType)
        if (additionalServices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(additionalServices.size)
            additionalServices.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(adultsAmount)
        dest.writeInt(childrenAmount)
        dest.writeString(bookerNumber)
        dest.writeInt(if (tollRoad) 1 else 0)
        dest.writeInt(if (isCurrentTrip) 1 else 0)
        dest.writeInt(assessment)
        dest.writeInt(if (canReview) 1 else 0)
        // isRalneNix is written and read like the other flags, so a trip keeps its value,
        // including EMPTY's default of true, across a parcel round trip.
        dest.writeInt(if (isRalneNix) 1 else 0)
        dest.writeLong(tripDurationSec)
        dest.writeInt(if (canEditAssessment) 1 else 0)
    }
}
