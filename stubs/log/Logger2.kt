package log

import timber.log.Timber

/** Timber (timber.log.Timber) under the name the code uses, with the call names its callers use. */
object Logger2 {
    @JvmStatic
    fun e(t: Throwable, message: String) = Timber.e(t, message)

    @JvmStatic
    fun log(message: String) = Timber.d(message)

    @JvmStatic
    fun d(t: Throwable?) = Timber.d(t)
}
