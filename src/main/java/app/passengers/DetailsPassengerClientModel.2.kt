package app.passengers

/**
 * Entries with isViewer set get no passenger row.
 */
data class DetailsPassengerClientModel(
    val isViewer: Boolean,
    val phone: String,
    val name: String,
)
