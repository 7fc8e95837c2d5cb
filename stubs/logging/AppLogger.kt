package logging

import timber.log.Timber

/** Timber (timber.log.Timber) under the name AppLogger, with the call names its callers use. */
object AppLogger {
    @JvmStatic
    fun d(t: Throwable) = Timber.d(t)

    @JvmStatic
    fun log(message: String) = Timber.d(message)

    @JvmStatic
    fun logThrowable(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logMessage(message: String) = Timber.i(message)

    @JvmStatic
    fun logError(t: Throwable, message: String) = Timber.e(t, message)
}
