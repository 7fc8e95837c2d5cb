package app.network.error

/**
 * A ride time the check-time service reports as unavailable.
 */
class BookingUnavailableException : RuntimeException()
