/*
 * Wraps a SelectPassengersModel and checks the passenger selection against the booked counts,
 * recording each failed check as an Indicate in a private set. Each validation() run adds or
 * clears every indicate it checks, so the set follows the latest run; getIndicate filters it by
 * IndicateType and removeIndicate clears single entries.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import validation.Validatable
import java.util.HashSet
import ru.belrolia.iwayapp.domain.model.common.DataModel
import ru.belrolia.iwayapp.domain.model.common.Indicate
import ru.belrolia.iwayapp.domain.model.common.IndicateType
import ru.belrolia.iwayapp.domain.model.common.compare

data class SelectPassengersDataModel(
    val model: SelectPassengersModel
) : DataModel, Validatable {

    /**
     * Filled only by validation(); being outside the constructor, it is ignored by data-class
     * equality, and a copy starts with an empty set.
     */
    private val errorsSet: MutableSet<Indicate> = HashSet()

    sealed class SelectPassengerIndicate private constructor(override val type: IndicateType = IndicateType.Common) : Indicate {
        object InvalidSizePassengerList : SelectPassengerIndicate(type = IndicateType.Common)

        object InvalidEmailInUser : SelectPassengerIndicate(type = IndicateType.Payment)

        object InvalidNameUser : SelectPassengerIndicate(type = IndicateType.Payment)

        object BabySeatRequire : SelectPassengerIndicate(type = IndicateType.Common)
    }

    fun addPassenger(passenger: Passenger) {
        // An equal passenger already listed is replaced at its old position, keeping order;
        // otherwise the passenger is appended.
        val index = model.passengerList.indexOf(passenger)
        if (index != -1) {
            model.passengerList.remove(passenger)
            model.passengerList.add(index, passenger)
        } else {
            model.passengerList.add(passenger)
        }
    }

    override fun getIndicate(indicateType: IndicateType): Set<Indicate> {
        // Keeps only indicates whose type compare() matches the requested type; mapping to null
        // and then filterNotNull acts as a filter.
        return errorsSet
            .map { indicate ->
                if (indicate.type.compare(indicateType)) {
                    indicate
                } else {
                    null
                }
            }
            .filterNotNull()
            .toSet()
    }

    fun getSizePassengers(): Int {
        // A self-order counts the ordering user as one extra passenger, so two listed passengers
        // give three.
        return if (model.isSelfOrder) {
            model.passengerList.size + 1
        } else {
            model.passengerList.size
        }
    }

    override fun removeIndicate(indicate: Indicate) {
        errorsSet.remove(indicate)
    }

    fun removePassenger(passenger: Passenger) {
        model.passengerList.remove(passenger)
    }

    override fun validation(): Boolean {
        var valid = true
        // A non-self order with no listed passengers fails here without adding any indicate.
        if (!model.isSelfOrder && model.passengerList.isEmpty()) {
            valid = false
        }
        if (model.isSelfOrder) {
            // The user takes one place: with 2 adults, 1 child and 3 listed passengers, 4 > 3
            // fails.
            if (model.passengerList.size + 1 > model.countPassenger + model.countChildren) {
               errorsSet.add(SelectPassengerIndicate.InvalidSizePassengerList)
               valid = false
            } else {
               removeIndicate(SelectPassengerIndicate.InvalidSizePassengerList)
            }
            if (model.user.isEmailBlank() || !model.user.isEmailValid()) {
                errorsSet.add(SelectPassengerIndicate.InvalidEmailInUser)
                valid = false
            } else {
                removeIndicate(SelectPassengerIndicate.InvalidEmailInUser)
            }
            if (!model.user.isNameValid()) {
                errorsSet.add(SelectPassengerIndicate.InvalidNameUser)
                valid = false
            } else {
                removeIndicate(SelectPassengerIndicate.InvalidNameUser)
            }
        } else {
            if (model.passengerList.size > model.countPassenger + model.countChildren) {
                errorsSet.add(SelectPassengerIndicate.InvalidSizePassengerList)
                valid = false
            } else {
                removeIndicate(SelectPassengerIndicate.InvalidSizePassengerList)
            }
        }
        // When seats are required, every child needs a booster, seat or infant seat: 3 children
        // against 1 booster and 1 seat fails.
        if (model.isBabySeatRequire && model.countChildren > model.countBooster + model.countSeat + model.countInfantSeat) {
            errorsSet.add(SelectPassengerIndicate.BabySeatRequire)
            valid = false
        } else {
            removeIndicate(SelectPassengerIndicate.BabySeatRequire)
        }

        return valid
    }
}
