/*
 * Holds main and return ride address details, two flags and a user id.
 */
package ru.belrolia.iwayapp.domain.model.book.book

class FindAddressModel {
    val mainRide = RideAddressDetailsModel()
    val returnRide = RideAddressDetailsModel()
    var isRalneNixEnabled = false
    var isReturnRideEnable = false


    var userId: String = ""
}
