package datecheck

/**
 * Outcome of the ride date check against the server.
 */
sealed class DateCheckResult {
    data class Error(val message: String) : DateCheckResult()

    data object Success : DateCheckResult()

    data class TimeCheck(val isRalneNixAllowed: Boolean, val message: String) : DateCheckResult()

    data class RalneNix(val isAllowed: Boolean) : DateCheckResult()
}
