/*
 * Decides whether a passenger row at a given position is shown, by comparing the position with the
 * passenger count, which includes the user on a self order.
 */
package book.passengers

import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel

class DefaultPassengerVisibilityPolicy : PassengerVisibilityPolicy {
    override fun shouldShow(
        position: Int,
        firstPosition: Int,
        lastPosition: Int,
        selectPassengersModel: SelectPassengersModel
    ): Boolean {
        // Without a self order and with no passengers, only positions above 1 are shown.
        if (!selectPassengersModel.isSelfOrder && selectPassengersModel.passengerList.isEmpty() && position > 1) {
            return true
        } else if (!selectPassengersModel.isSelfOrder && selectPassengersModel.passengerList.isEmpty()) {
            return false
        }

        if (position == 1 && selectPassengersModel.isSelfOrder) {
            return false
        }

        // Every remaining branch except the first position reduces to position > count, and when
        // first equals last the last-position test wins. Example: a self order with two passengers
        // gives a count of 3, so position 3 is hidden and position 4 is shown.
        return if (position == lastPosition) {
            position > countWithSelfOrder(selectPassengersModel)
        } else if (position == firstPosition) {
            true
        } else if (position < lastPosition) {
            position > countWithSelfOrder(selectPassengersModel)
        } else {
            if (selectPassengersModel.isSelfOrder) {
                position > selectPassengersModel.passengerList.size + 1
            } else {
                position > selectPassengersModel.passengerList.size
            }
        }
    }

    // Passenger count, plus one when the user orders for themselves
    private fun countWithSelfOrder(model: SelectPassengersModel): Int =
        model.run { if (isSelfOrder) passengerList.size + 1 else passengerList.size }
}
