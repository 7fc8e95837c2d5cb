/*
 * Mutable holder of a booking's passenger choices: who travels, head counts and child seat
 * options, with separate detail models for the main and return legs.
 */
package ru.belrolia.iwayapp.domain.model.book.book

class SelectPassengersModel(
    var user: Passenger = Passenger(),
    var isCorporateUser: Boolean = false,
) {
    var isSelfOrder: Boolean = true
    var passengerList: ArrayList<Passenger> =arrayListOf()
    var countPassenger: Int = 1
    var countChildren: Int = 0
    var countInfantSeat: Int = 0
    var isBabySeatRequire: Boolean = false
    var countBooster: Int = 0
    var countSeat: Int = 0
    val mainDetailsModel = PassengersDetailsModel()
    val returnDetailsModel = PassengersDetailsModel()
}
