/*
 * Plain holder of passenger counts, client rows and child-seat type/count pairs.
 */
package app.passengers

data class DetailsPassengersModel(
    val amountPassengers: Int,
    val adultsAmount: Int,
    val childrenAmount: Int,
    val clients: List<DetailsPassengerClientModel>,
    val childrenSeats: List<Pair<String, Int>>,
)
