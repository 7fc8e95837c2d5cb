/*
 * Option display state; luggageCapacity defaults to passengersCapacity, which itself defaults to
 * three.
 */
package app.passengers

data class DetailsOptionsModel(
    val tableText: String? = null,
    val isAirPortAddress: Boolean = false,
    val passengersCapacity: Int = 3,
    val luggageCapacity: Int = passengersCapacity,
    val isTollRoad: Boolean = false
)
