package app.trip3

/**
 * The number the next ride card shows as its unread chat count (see TripStatusProvider).
 */
interface TripStatusSource {
    operator fun invoke(): Int
}
