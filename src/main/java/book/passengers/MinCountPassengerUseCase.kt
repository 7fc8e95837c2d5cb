package book.passengers

import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel

/**
 * The smallest number of seats (adults and children together) the listed passengers need.
 */
interface MinCountPassengerUseCase {
    fun getPassengerCount(selectPassengersModel: SelectPassengersModel): Int
}
