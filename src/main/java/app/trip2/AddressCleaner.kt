package app.trip2

/**
 * Clears the saved order's addresses of the current user.
 */
interface AddressCleaner {
    fun clearAddresses(clearStartPoint: Boolean)
}
