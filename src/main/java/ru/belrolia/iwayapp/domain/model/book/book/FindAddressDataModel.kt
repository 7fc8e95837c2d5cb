/*
 * Validates a ride search form held in FindAddressModel: the main ride always, and the return ride
 * and its allowed time only when the return ride is enabled. Each check adds a marker to one
 * shared set when a field fails and removes it when the field passes, so the set mirrors the last
 * validation() call. Callers run validation() first, then read markers filtered by type with
 * getIndicate, or drop single ones with removeIndicate. Markers wrap a FindAddressState in a Main
 * or Return wrapper, so the same field is tracked separately for each leg.
 */
package ru.belrolia.iwayapp.domain.model.book.book

import validation.Validatable
import ru.belrolia.iwayapp.domain.model.common.DataModel
import ru.belrolia.iwayapp.domain.model.common.Indicate
import ru.belrolia.iwayapp.domain.model.common.IndicateType
import ru.belrolia.iwayapp.domain.model.common.compare

data class FindAddressDataModel(
    val model: FindAddressModel
) : DataModel, Validatable {

    /**
     * Declared in the class body, so it is not part of the data class's equals or hashCode; add
     * and remove match markers by the wrappers' data-class equality.
     */
    private val indicateFieldSet = HashSet<Indicate>()

    private fun isReturnRideTimeAllowIndication(): Boolean {
        val isDateTimeAllow = model.run {
            isReturnRideTimeAllow()

        }
        // Runs after the return-leg field checks in validation, so this remove clears a Time
        // marker added there for an empty time, while the false result from that check still
        // stands.
        if (isDateTimeAllow)
            indicateFieldSet.remove(ReturnFindAddressIndicate(FindAddressState.Time))
        else
            indicateFieldSet.add(ReturnFindAddressIndicate(FindAddressState.Time))

        return isDateTimeAllow
    }

    /**
     * stateToIndicate picks the Main or Return wrapper so one routine serves both legs; checks
     * continue after a failure so every bad field gets marked.
     */
    private fun isValidateSuccess(
        rideAddress: RideAddressDetailsModel,
        stateToIndicate: (FindAddressState) -> Indicate
    ): Boolean {
        var isSuccess = true

        if (rideAddress.date.isEmpty()) {
            indicateFieldSet.add(stateToIndicate(FindAddressState.Date))
            isSuccess = false
        } else {
            indicateFieldSet.remove(stateToIndicate(FindAddressState.Date))
        }

        if (rideAddress.time.isEmpty()) {
            indicateFieldSet.add(stateToIndicate(FindAddressState.Time))
            isSuccess = false
        } else {
            indicateFieldSet.remove(stateToIndicate(FindAddressState.Time))
        }
        // Start type 2 requires a flight number and type 3 a train number; any other type or a
        // null price skips both, leaving markers from an earlier call untouched.
        when (rideAddress.currentPrice?.startPlace?.type) {
            //if airport start
            2 -> {
                if (rideAddress.flightNumber.isEmpty().not()) {
                    indicateFieldSet.remove(stateToIndicate(FindAddressState.FlightNumber))
                } else {
                    indicateFieldSet.add(stateToIndicate(FindAddressState.FlightNumber))
                    isSuccess = false
                }
            }
            // if train station start
            3 -> {
                if (rideAddress.trainNumber.isEmpty().not()) {
                    indicateFieldSet.remove(stateToIndicate(FindAddressState.TrainNumber))
                } else {
                    indicateFieldSet.add(stateToIndicate(FindAddressState.TrainNumber))
                    isSuccess = false
                }
            }
        }

        when (rideAddress.currentPrice?.finishPlace?.type) {
            //if airport or train station finish
            2, 3 -> {
                // A missing departure date fails only when isDepartureDate is set.
                if (rideAddress.dateDeparture.isEmpty() && rideAddress.isDepartureDate) {
                    indicateFieldSet.add(stateToIndicate(FindAddressState.DepartureDate))
                    isSuccess = false
                } else {
                    indicateFieldSet.remove(stateToIndicate(FindAddressState.DepartureDate))
                }
                // Fails whenever isDepartureDate is set and either isTimeDeparture is true or the
                // time is empty; for example, a filled time with isTimeDeparture true still fails.
                if (rideAddress.isDepartureDate &&
                    (rideAddress.isTimeDeparture || rideAddress.timeDeparture.isEmpty())
                ) {
                    indicateFieldSet.add(stateToIndicate(FindAddressState.DepartureTime))
                    isSuccess = false
                } else {
                    indicateFieldSet.remove(stateToIndicate(FindAddressState.DepartureTime))
                }
            }
        }
        return isSuccess
    }

    override fun validation(): Boolean {
        val isSuccessMain = isValidateSuccess(model.mainRide) {
            MainFindAddressIndicate(it)
        }

        // When the return ride is disabled, its checks count as passed and its markers keep
        // whatever state they had.
        val isSuccessReturn = (if (model.isReturnRideEnable)
            isValidateSuccess(model.returnRide) {
                ReturnFindAddressIndicate(it)
            }
        else true)

        val isReturnTimeAllow = (if (model.isReturnRideEnable)
            isReturnRideTimeAllowIndication()
        else true)

        return isSuccessMain && isSuccessReturn && isReturnTimeAllow
    }

    /**
     * filter and toSet build a new set, so callers cannot change the internal markers through the
     * result.
     */
    override fun getIndicate(indicateType: IndicateType): Set<Indicate> {
        return indicateFieldSet.filter {
            it.type.compare(indicateType)
        }.toSet()
    }

    override fun removeIndicate(indicate: Indicate) {
        indicateFieldSet.remove(indicate)
    }

    sealed class FindAddressState {
        data object Date : FindAddressState()

        data object Time : FindAddressState()

        data object DepartureDate : FindAddressState()

        data object DepartureTime : FindAddressState()

        data object TrainNumber : FindAddressState()

        data object FlightNumber : FindAddressState()
    }

    data class ReturnFindAddressIndicate(val state: FindAddressState) : Indicate

    data class MainFindAddressIndicate(val state: FindAddressState) : Indicate

    /**
     * True when the main ride has a start or a finish point, regardless of validation.
     */
    fun isMainNotEmpty(): Boolean {
        return model.mainRide.startPoint != null || model.mainRide.finishPoint != null
    }

}
