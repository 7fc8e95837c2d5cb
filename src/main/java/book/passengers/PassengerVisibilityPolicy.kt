/*
 * Decides from a position, the first and last positions and the passengers model whether that item
 * shows.
 */
package book.passengers

import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel

interface PassengerVisibilityPolicy {
    fun shouldShow(
        position: Int,
        firstPosition: Int,
        lastPosition: Int,
        selectPassengersModel: SelectPassengersModel
    ): Boolean
}
