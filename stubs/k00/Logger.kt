package k00

import timber.log.Timber

/** Timber (timber.log.Timber) under the name Logger, with the call names its callers use. */
object Logger {
    @JvmStatic
    fun log(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logError(t: Throwable) = Timber.e(t)
}
