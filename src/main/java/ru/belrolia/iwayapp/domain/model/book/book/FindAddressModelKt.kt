/*
 * Extension functions on the booking address models: one checks that a chosen return ride starts
 * after the main ride's estimated arrival, and three clear a ride's fields in place. resetFull
 * combines the other two, running the location-and-price reset before the date-and-time reset.
 */
@file:JvmName("FindAddressModelKt")

package ru.belrolia.iwayapp.domain.model.book.book

import app.photo.files.DateUtils

// True when the return ride starts after the main ride has arrived; unparsable values count as -1.
fun FindAddressModel.isReturnRideTimeAllow(): Boolean {
    // travelTime is multiplied by 1000 to give milliseconds; with no current price the duration is
    // 0.
    val mainRideSelectDuration = (this.mainRide.currentPrice?.travelTime ?: 0L) * 1000L

    // Departure values take precedence, and the plain date or time is used only when the departure
    // value fails to parse.
    val mainRideSelectDateTime: Long =
        DateUtils.parse(this.mainRide.dateDeparture)?.calendar?.timeInMillis
            ?: (DateUtils.parse(this.mainRide.date)?.calendar?.timeInMillis ?: -1)

    val mainRideSelectTime: Long =
        DateUtils.parse(this.mainRide.timeDeparture)?.calendar?.timeInMillis
            ?: (DateUtils.parse(this.mainRide.time)?.calendar?.timeInMillis ?: -1)

    val returnRideSelectTime: Long =
        DateUtils.parse(this.returnRide.time)?.calendar?.timeInMillis ?: -1
    val returnRideSelectDateTime: Long =
        DateUtils.parse(this.returnRide.date)?.calendar?.timeInMillis ?: -1

    // Date and time are added as two separate millisecond values; e.g. with travelTime 3600 the
    // return sum must exceed the main sum by more than 3,600,000.
    return ((returnRideSelectDateTime + returnRideSelectTime) > (mainRideSelectDateTime + mainRideSelectTime + mainRideSelectDuration))
}

fun RideAddressDetailsModel.resetDateTimePrice() {
    this.additionalAddress.clear()
    this.flightNumber = ""
    this.terminalNumber = ""
    this.trainCarriageNumber = ""
    this.trainNumber = ""
    this.isDepartureDate = true
    this.isTimeDeparture = true
    this.departureTerminalNumber = ""
    this.date = ""
    this.time = ""
    this.dateDeparture = ""
    this.timeDeparture = ""
}

fun RideAddressDetailsModel.resetLocationPrice(
    isResetStart: Boolean = true,
    isResetFinish: Boolean = true
) {
    // The price is cleared even when both flags are false.
    this.currentPrice = null

    if (isResetStart) {
        this.startPoint = null
        this.locationStartPlace = ""
        this.startPlaceIsHotel = false
    }

    if (isResetFinish) {
        this.finishPoint = null
        this.locationFinishPlace = ""
    }
}

fun RideAddressDetailsModel.resetFull(isResetStart: Boolean = true, isResetFinish: Boolean = true) {
    resetLocationPrice(isResetStart, isResetFinish)
    resetDateTimePrice()
}
