/*
 * Counts the passengers a booking needs: those listed plus one for the user on a self order, or 1
 * when the list is empty.
 */
package book.passengers

import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel

class DefaultPassengerCountProvider : MinCountPassengerUseCase {

    private val defaultCount = 1

    override fun getPassengerCount(selectPassengersModel: SelectPassengersModel): Int {
        // A self order with two listed passengers gives 3.
        return if (selectPassengersModel.isSelfOrder){
            if (selectPassengersModel.passengerList.isEmpty()) {
                defaultCount
            } else selectPassengersModel.passengerList.size + 1
        } else{
            if (selectPassengersModel.passengerList.isEmpty()) {
                defaultCount
            } else selectPassengersModel.passengerList.size
        }
    }

}
