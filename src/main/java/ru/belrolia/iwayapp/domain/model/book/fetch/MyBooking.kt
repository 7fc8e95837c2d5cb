/*
 * Holds one booking as received from the server, with each field bound to its key through a c_2
 * annotation, and derives display strings and yes/no checks from it. The address helpers choose
 * between a place's typeTitle plus title and the raw address text. buildRentTime turns a duration
 * in seconds into localized hours and minutes. isCancelableTime compares network time from
 * TrueTime with the penalty-free cancellation deadline. The rest makes the booking Parcelable by
 * hand: writeToParcel and Creator.createFromParcel walk the same fields in the same order, so a
 * field that is added, removed or moved must change on both sides together.
 */
package ru.belrolia.iwayapp.domain.model.book.fetch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.instacart.library.truetime.TrueTime
import fu.r_2
import fu.u_2
import java.text.SimpleDateFormat
import resources.R
import ru.belrolia.iwayapp.domain.model.trip.AdditionalService
import uh.c_2

/**
 * The parcel layout is set by writeToParcel, not by this parameter list. profileUserId, lang and
 * isCancelableForUser are var and may be set after construction; profileUserId is an empty string
 * when not passed. childrenAmount, adultsAmount and number are non-null and have no default.
 */
data class MyBooking(
    @c_2("order_id") val id: Long?,
    @c_2("order_type") val orderType: Int,
    @c_2("status") val orderStatus: Int?,
    @c_2("date_arrival") val dateArrival: String?,
    @c_2("date_departure") val dateDeparture: String?,
    @c_2("location_address") val locationAddress: String?,
    @c_2("arrival_number") val arrivalNumber: String?,
    @c_2("cancellation_time_without_penalty") val cancellationTimeWithoutPenalty: String?,
    @c_2("cancellation_time") val cancellationTime: String?,
    val subaddress: List<Subaddress>?,
    @c_2("destination_address") val destinationAddress: String?,
    @c_2("departure_number") val departureNumber: String?,
    val duration: Int?,
    @c_2("car_data") val carData: CarData?,
    @c_2("driver_data") val driverData: DriverData?,
    @c_2("table") val tablet: String?,
    val notes: String?,
    @c_2("passengers_number") val passengersNumber: Int?,
    @c_2("service_id") val serviceId: Int?,
    val passengers: List<Passenger>?,
    @c_2("booker_number") val bookerNumber: String?,
    @c_2("transaction") val myTransaction: Int?,
    @c_2("internal_number") val internalNumber: String?,
    val date: String?,
    val price: Price?,
    val currency: String?,
    @c_2("start_place") val startPlace: Place?,
    @c_2("finish_place") val finishPlace: Place?,
    @c_2("user_id") val userId: String?,
    var profileUserId: String? = "",
    @c_2("lang") var lang: String?,
    var isCancelableForUser: Boolean?,
    @c_2("additional_services") val additionalServices: List<AdditionalService>?,
    @c_2("children_amount") val childrenAmount: Int,
    @c_2("adults_amount") val adultsAmount: Int,
    
    @c_2("number") val number: Long,
    @c_2("is_fast_ride") val isRalneNix: Boolean = false
) : Parcelable {
    
    // Place types 2 and 3 render as typeTitle, a space, then title, so typeTitle "A" and title "B"
    // give "A B". Any other type, or a null startPlace, falls back to locationAddress trimmed, or
    // an empty string when it is null. The smart cast on startPlace inside the template works
    // because it is a val of this class.
    fun buildFromAddress(): String {
        return if (startPlace?.type == 2 || startPlace?.type == 3)
            "${startPlace.typeTitle} ${startPlace.title}"
        else (locationAddress
            ?: "").trim()
    }
    
    // Same rule as buildFromAddress, applied to finishPlace and destinationAddress.
    fun buildToAddress(): String {
        return if (finishPlace?.type == 2 || finishPlace?.type == 3)
            "${finishPlace.typeTitle} ${finishPlace.title}"
        else (destinationAddress
            ?: "").trim()
    }
    
    // duration is given in seconds
    fun buildRentTime(context: Context): String {
        // Stays empty and is returned only when duration is null, zero or negative; every positive
        // duration returns from one of the branches below.
        var rentTime = ""
        if (duration != null && duration > 0) {
            val resources = context.resources
            val def = ""
            val type = context.getString(R.string.trip_lease_text)
            // Integer division drops leftover seconds. For 5400 seconds, hours is 1 and minutes is
            // 90 - 60 = 30. For 59 seconds both are 0, so the result is the empty def.
            val hours = duration / 60 / 60
            val minutes = duration / 60 - (duration / 60 / 60) * 60
            // Exactly one branch applies. 7200 seconds prints only the hours plural, 1800 only the
            // minutes plural, and 5400 both, each followed by trip_lease_text. getQuantityString
            // picks the plural form from the count and also fills it in as the format argument.
            return if (hours != 0 && minutes == 0) {
                val hoursString =
                    resources.getQuantityString(R.plurals.trip_lease, hours, hours)
                String.format("%s %s", hoursString, type)
            } else if (minutes != 0 && hours == 0) {
                val minutesString =
                    resources.getQuantityString(R.plurals.trip_lease_minute, minutes, minutes)
                String.format("%s %s", minutesString, type)
            } else if (hours != 0 && minutes != 0) {
                val hoursString =
                    resources.getQuantityString(R.plurals.trip_lease, hours, hours)
                val minutesString =
                    resources.getQuantityString(R.plurals.trip_lease_minute, minutes, minutes)
                String.format("%s %s %s", hoursString, minutesString, type)
            } else
                def
        }
        return rentTime
    }
    
    // Any non-null value, including 0, counts as a transaction.
    fun isTransaction(): Boolean {
        return myTransaction != null
    }
    
    // True only for a non-null, non-empty bookerNumber; text made only of whitespace still counts.
    fun isBookNumber(): Boolean {
        return !(bookerNumber == null || bookerNumber.isEmpty())
    }
    
    // Only status codes 1 and 2 count as cancelable; null or any other code gives false.
    fun isCancelableStatus(): Boolean {
        return orderStatus == 1 || orderStatus == 2
    }
    
    // Returns false until TrueTime has been initialized, so the device clock is never consulted
    // here.
    @SuppressLint("SimpleDateFormat")
    fun isCancelableTime(): Boolean {
        return if (TrueTime.isInitialized()) {
            var date: u_2
            // The current TrueTime instant is formatted to text in the default time zone and
            // parsed back with u_2.parse. If building, formatting or parsing with the first
            // pattern throws, a second pattern with seconds and milliseconds is tried. A failure
            // there is not caught and reaches the caller.
            date = try {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX")
                u_2.parse(sdf.format(TrueTime.now()))
            } catch (t: Throwable) {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
                u_2.parse(sdf.format(TrueTime.now()))
            }
            
            // cancellationTime is read as a whole number and passed to plusMinutes on the
            // penalty-free time below.
            var millis: Long = 0
            try {
                millis = cancellationTime!!.toLong()
            } catch (t: Throwable) {
                // a missing or non-numeric value leaves the offset at zero
            }
            // Both sides are moved to the UTC zone before compareTo, so the booking is cancelable
            // only while now is strictly earlier than the deadline. Anything thrown by u_2.parse
            // on cancellationTimeWithoutPenalty is not caught and reaches the caller.
            date.withZoneSameInstant(r_2.of("UTC")).compareTo(
                u_2.parse(cancellationTimeWithoutPenalty).plusMinutes(millis)
                    .withZoneSameInstant(r_2.of("UTC"))
            ) < 0
        } else {
            false
        }
    }
    
    // Empty string when carData or its title is null.
    fun carClassName(): String {
        return carData?.title ?: ""
    }
    
    // Same null-or-empty test as isBookNumber, applied to internalNumber.
    fun isInternal(): Boolean {
        return !(internalNumber == null || internalNumber.isEmpty())
    }
    
    fun isDate(): Boolean {
        return !(date == null || date.isEmpty())
    }
    
    // Needs both a non-null price.price and a non-empty currency; if either is missing the result
    // is false.
    fun isPrice(): Boolean {
        return price?.price != null && !(currency == null || currency.isEmpty())
    }
    
    // Each nullable number or nested object is written as a presence int (0 absent, 1 present)
    // followed by its value when present. Nullable strings go straight to writeString, which
    // records null itself. The order of writes here is the exact layout Creator reads back.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeInt(this.orderType)
        if (orderStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orderStatus)
        }
        dest.writeString(dateArrival)
        dest.writeString(dateDeparture)
        dest.writeString(locationAddress)
        dest.writeString(arrivalNumber)
        dest.writeString(cancellationTimeWithoutPenalty)
        dest.writeString(cancellationTime)
        // A list writes its presence flag, then its size, then each element through that element's
        // own writeToParcel. An empty list therefore comes back as empty rather than null.
        if (subaddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subaddress.size)
            for (i in subaddress) {
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeString(destinationAddress)
        dest.writeString(departureNumber)
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        if (carData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            carData.writeToParcel(dest, flags)
        }
        if (driverData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            driverData.writeToParcel(dest, flags)
        }
        dest.writeString(tablet)
        dest.writeString(notes)
        if (passengersNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(passengersNumber)
        }
        if (serviceId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(serviceId)
        }
        if (passengers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(passengers.size)
            for (i in passengers) {
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeString(bookerNumber)
        if (myTransaction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(myTransaction)
        }
        dest.writeString(internalNumber)
        dest.writeString(date)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }
        dest.writeString(currency)
        if (startPlace == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            startPlace.writeToParcel(dest, flags)
        }
        if (finishPlace == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            finishPlace.writeToParcel(dest, flags)
        }
        dest.writeString(userId)
        dest.writeString(profileUserId)
        dest.writeString(lang)
        if (isCancelableForUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The flag is followed by 1 or 0, so all three states survive the round trip: null,
            // true and false.
            dest.writeInt(if (isCancelableForUser!!) 1 else 0)
        }
        if (additionalServices == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(additionalServices.size)
            for (i in additionalServices) {
                i.writeToParcel(dest, flags)
            }
        }
        // These last fields have no presence flag: the two amounts are ints, number is a long, and
        // isRalneNix is 1 or 0.
        dest.writeInt(childrenAmount)
        dest.writeInt(adultsAmount)
        dest.writeLong(number)
        dest.writeInt(if (isRalneNix) 1 else 0)
    }
    
    // Returns 0, so no special content flags are reported for the parcel.
    override fun describeContents() = 0
    
    // Kotlin evaluates arguments in the order they are written at the call site, even when they
    // are named. That order keeps each presence readInt paired with the value read right after it,
    // so this list must match writeToParcel line for line.
    class Creator : Parcelable.Creator<MyBooking> {
        override fun createFromParcel(source: Parcel): MyBooking {
            return MyBooking(
                id = if (source.readInt() == 0) null else source.readLong(),
                orderType = source.readInt(),
                orderStatus = if (source.readInt() == 0) null else source.readInt(),
                dateArrival = source.readString(),
                dateDeparture = source.readString(),
                locationAddress = source.readString(),
                arrivalNumber = source.readString(),
                cancellationTimeWithoutPenalty = source.readString(),
                cancellationTime = source.readString(),
                subaddress = if (source.readInt() == 0) null else ArrayList<Subaddress>().apply {
                    // The range end source.readInt() is evaluated once, so the size is consumed
                    // before the first element. A size of 0 yields an empty list.
                    for (i in 0 until source.readInt()) {
                        // Subaddress is read through its CREATOR field, while the other nested
                        // types use parcelableCreator. Each must mirror how that type wrote
                        // itself.
                        add(Subaddress.CREATOR.createFromParcel(source))
                    }
                },
                destinationAddress = source.readString(),
                departureNumber = source.readString(),
                duration = if (source.readInt() == 0) null else source.readInt(),
                carData = if (source.readInt() == 0) null else parcelableCreator<CarData>().createFromParcel(source),
                driverData = if (source.readInt() == 0) null else parcelableCreator<DriverData>().createFromParcel(
                    source
                ),
                tablet = source.readString(),
                notes = source.readString(),
                passengersNumber = if (source.readInt() == 0) null else source.readInt(),
                serviceId = if (source.readInt() == 0) null else source.readInt(),
                passengers = if (source.readInt() == 0) null else ArrayList<Passenger>().apply {
                    // Same presence, size and elements scheme as subaddress, with elements built
                    // by parcelableCreator.
                    for (i in 0 until source.readInt()) {
                        add(parcelableCreator<Passenger>().createFromParcel(source))
                    }
                },
                bookerNumber = source.readString(),
                myTransaction = if (source.readInt() == 0) null else source.readInt(),
                internalNumber = source.readString(),
                date = source.readString(),
                price = if (source.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(source),
                currency = source.readString(),
                startPlace = if (source.readInt() == 0) null else parcelableCreator<Place>().createFromParcel(source),
                finishPlace = if (source.readInt() == 0) null else parcelableCreator<Place>().createFromParcel(source),
                userId = source.readString(),
                profileUserId = source.readString(),
                lang = source.readString(),
                isCancelableForUser = if (source.readInt() == 0) null else source.readInt() != 0,
                additionalServices = if (source.readInt() == 0) null else ArrayList<AdditionalService>().apply {
                    for (i in 0 until source.readInt()) {
                        add(parcelableCreator<AdditionalService>().createFromParcel(source))
                    }
                },
                childrenAmount = source.readInt(),
                adultsAmount = source.readInt(),
                
                number = source.readLong(),
                isRalneNix = source.readInt() != 0
            )
        }
        
        /**
         * Required by Parcelable.Creator; the returned array starts filled with nulls.
         */
        override fun newArray(size: Int): Array<MyBooking?> {
            return arrayOfNulls(size)
        }
    }
    
    companion object {
        
        /**
         * JvmField exposes CREATOR as a static field on MyBooking, which is where the Android
         * Parcelable machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MyBooking> = Creator()
    }
}
