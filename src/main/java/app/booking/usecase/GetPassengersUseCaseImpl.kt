/*
 * Turns the passenger selection into Passenger entries whose phone numbers are reduced to digits
 * only. When the user orders for themselves, the user comes first, followed by the listed
 * passengers; otherwise only the listed passengers are returned.
 */
package app.booking.usecase

import ru.belrolia.iwayapp.domain.model.book.book.SelectPassengersModel
import ru.belrolia.iwayapp.domain.model.book.book.book.Passenger

class GetPassengersUseCaseImpl : GetPassengersUseCase {

    /**
     * Метод для получения списка пассажиров.
     * @param passengersModel модель выбора пассажиров для основной и возвратной поездок
     */
    override fun getPassengers(passengersModel: SelectPassengersModel): List<Passenger> {
        // Removes every non-digit character; for example "+1 (555) 010-0000" becomes
        // "15550100000".
        val regexPhoneNumber = """[^0-9]""".toRegex()
        val listPassenger: MutableList<Passenger>

        // A self order gives passengerList.size + 1 entries, with the user at index 0.
        if (passengersModel.isSelfOrder) {

            listPassenger = mutableListOf(
                    Passenger(
                            email = passengersModel.user.email,
                            name = passengersModel.user.name,
                            phone = regexPhoneNumber.replace(passengersModel.user.phone, ""),
                    )
            )
            listPassenger.addAll(
                    passengersModel.passengerList.map {
                        Passenger(
                                it.email,
                                it.name,
                                regexPhoneNumber.replace(it.phone, "")
                        )
                    }
            )
            return listPassenger
        } else {
            // An empty passenger list here yields an empty list and adds nobody.
            return passengersModel.passengerList.map {
                Passenger(
                        it.email,
                        it.name,
                        regexPhoneNumber.replace(it.phone, "")
                )
            }
        }
    }
}
