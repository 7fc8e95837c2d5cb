package app.passengers

/**
 * All fields are required and non-null. No defaults are given.
 * Entries with isViewer set get no passenger row.
 */
data class DetailsPassengerClientModel(
    val isViewer: Boolean,
    val phone: String,
    val name: String,
)
