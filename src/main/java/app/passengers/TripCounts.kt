package app.passengers

/**
 * The three counts the rides statistic widget shows: rides, cities and countries.
 */
data class TripCounts(
    val rides: Long,
    val cities: Long,
    val countries: Long
)
