/*
 * Each call hands on to Timber, which logs nothing until a tree is planted; logError with a null
 * tag logs under the tag Logger2.
 */
package logging

import timber.log.Timber

/** Timber (timber.log.Timber) under the name the code uses, with the call names its callers use. */
object Logger2 {
    /** The logger handed to callers that take one. */
    interface LoggerContract {
        fun e(t: Throwable)

        fun logError(t: Throwable, message: String)

        fun logInfo(message: String)

        fun error(t: Throwable) = e(t)

        fun info(message: String) = logInfo(message)
    }

    @JvmField
    val logger: LoggerContract = object : LoggerContract {
        override fun e(t: Throwable) = Timber.e(t)

        override fun logError(t: Throwable, message: String) = Timber.e(t, message)

        override fun logInfo(message: String) = Timber.i(message)
    }

    @JvmStatic
    fun log(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun log(t: Throwable, message: String) = Timber.e(t, message)

    @JvmStatic
    fun e(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun d(t: Throwable) = Timber.d(t)

    @JvmStatic
    fun error(t: Throwable, message: String) = Timber.e(t, message)

    @JvmStatic
    fun logError(t: Throwable, tag: String? = null) = Timber.tag(tag ?: "Logger2").e(t)

    @JvmStatic
    fun logException(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun exception(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun report(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun info(message: String) = Timber.i(message)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
}
