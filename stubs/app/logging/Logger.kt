package app.logging

import timber.log.Timber

/** Timber (timber.log.Timber) under the name the code uses. */
object Logger {
    @JvmStatic
    fun log(t: Throwable) = Timber.e(t)
}
