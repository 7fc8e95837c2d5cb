package logging

import timber.log.Timber

/** Timber (timber.log.Timber) under the name Logger, with the call names its callers use. */
object Logger {
    val instance: Logger
        get() = this

    @JvmStatic
    fun d(t: Throwable) = Timber.d(t)

    @JvmStatic
    fun e(t: Throwable, message: String) = Timber.e(t, message)

    @JvmStatic
    fun e(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun logError(t: Throwable) = Timber.e(t)
}
