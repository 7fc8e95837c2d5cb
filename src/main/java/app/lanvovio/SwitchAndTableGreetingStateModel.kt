/*
 * Holds the flags that SwitchAndTableGreetingMapper reads, plus the start-place checks it calls.
 */
package app.lanvovio

import ru.belrolia.iwayapp.domain.model.book.book.StartPlace

data class SwitchAndTableGreetingStateModel(
    val flexibleTariff: Boolean,
    val flexibleTariffAgreement: Boolean,
    val flexibleService: Boolean,
    val flexibleServiceDefaultInclude: Boolean,
    val startPlace: StartPlace,
    val startPlaceIsHotel: Boolean
) {
    fun isStartPlaceTypeTwo() = startPlace.type == 2
    fun isStartPlaceTypeThree() = startPlace.type == 3
    /**
     * True for start-place type 2 or 3, or whenever startPlaceIsHotel is set.
     */
    fun isFlexibleStartPlace() = isStartPlaceTypeTwo() || isStartPlaceTypeThree() || startPlaceIsHotel
}
