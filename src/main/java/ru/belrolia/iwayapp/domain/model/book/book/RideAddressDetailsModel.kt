/*
 * Mutable route and schedule state for a ride: optional start and finish addresses and current
 * price, extra stops, flight, terminal and train details, and date and time strings with separate
 * departure ones; strings start empty and both departure flags start true.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import java.util.ArrayList

class RideAddressDetailsModel {
    var currentPrice: CarPrice? = null

    var startPoint: GoogleAddress? = null
    var finishPoint: GoogleAddress? = null
    var locationStartPlace = ""
    var locationFinishPlace = ""

    var startPlaceIsHotel = false
    var additionalAddress: MutableList<GoogleAddress> = ArrayList()
    var flightNumber = ""
    var terminalNumber: String = ""
    var isTimeDeparture = true
    var isDepartureDate = true
    var departureTerminalNumber = ""
    var trainNumber: String = ""
    var trainCarriageNumber: String = ""


    var date = ""
    var time = ""

    var dateDeparture: String = ""
    var timeDeparture: String = ""
}
