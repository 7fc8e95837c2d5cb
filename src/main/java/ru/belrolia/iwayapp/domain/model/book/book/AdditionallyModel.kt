/*
 * Mutable state for the additional booking options: visibility flags, switch states, entered
 * strings and per-leg ride details. The strings start empty, so AdditionallyDataModel treats them
 * as unfilled until set.
 */
package ru.belrolia.iwayapp.domain.model.book.book

class AdditionallyModel (
    val isAuthorizedUser: Boolean = false,
    val flexibleTariffBySettings: Boolean = false,
    val flexibleTariffAgreementBySettings: Boolean = false,
){
    var costCenterControl = 0
    var showAdditionalAddressContainer = false
    var showInternalNumberContainer = false
    var showObserveRideContainer = false
    var stateObserveRideSwitch = false
    var stateSwitchAdditionalAddress = false
    var stateToolRoadSwitch = false


    var notes: String = ""
    var costCenterString = ""
    var observerPhone = ""
    var authorizationPhone = ""
    var observerPhoneRegion = ""
    var internalNumberString = ""
    /**
     * Maps an Int key to a Boolean flag; the map itself is fixed, but its contents are mutable.
     */
    val checkToolRoadPriceIdHash = hashMapOf<Int,Boolean>()

    val mainRideDetails = DetailsAdditionallyModel()
    val returnRideDetails = DetailsAdditionallyModel()

}
