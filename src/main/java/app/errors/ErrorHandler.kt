package app.errors

/**
 * Turns an error into what the user sees; true when the error was recognised and shown.
 */
interface ErrorHandler {
    fun parseError(error: Throwable): Boolean
}
