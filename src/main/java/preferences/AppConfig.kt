package preferences

/**
 * App-wide constants.
 */
object AppConfig {
    /** How often the trip history head is polled, in milliseconds. */
    const val SYNC_INTERVAL: Long = 60_000L
}
