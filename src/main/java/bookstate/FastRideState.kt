package bookstate

/**
 * Fast ride switch state: whether it is on, whether the return ride is on with it, and whether the
 * ride starts at an airport.
 */
data class FastRideState(val isEnabled: Boolean, val isReturnRideEnabled: Boolean, val isStartAirport: Boolean)
