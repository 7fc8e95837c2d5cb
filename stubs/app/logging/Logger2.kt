package app.logging

import timber.log.Timber

/** Timber (timber.log.Timber) under the name and call names the code uses. */
object Logger2 {
    @JvmStatic
    val instance: Logger2
        get() = this

    @JvmStatic
    fun d(t: Throwable) = Timber.d(t)

    @JvmStatic
    fun error(t: Throwable) = Timber.e(t)
}
