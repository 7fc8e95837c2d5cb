/*
 * Immutable booking detail values; only isRide must be given explicitly.
 */
package app.passengers

data class DetailsAdditionalModel(
    val type: Int = 1,
    val isRide: Boolean,
    val rideNumber: String? = null,
    val bookerNumber: String? = null,
    val dateTime: String? = null
)
