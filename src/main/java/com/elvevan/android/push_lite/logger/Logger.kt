package com.elvevan.android.push_lite.logger

import android.util.Log

/**
 * The SDK's log: messages are formatted with String.format when arguments are given and written
 * to logcat under "<prefix>" only while logging is on (manifest meta-data
 * com.pushserver.android.logs).
 */
object Logger {
    private var loggable = false
    private var tagPrefix = "PUSH_LITE"

    @JvmStatic
    fun setLoggable(isLoggable: Boolean) {
        loggable = isLoggable
    }

    @JvmStatic
    fun setTAG_PREFIX(prefix: String) {
        tagPrefix = prefix
    }

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = log(Log.DEBUG, null, message, args)

    @JvmStatic
    fun d(t: Throwable?, message: String? = null, vararg args: Any?) = log(Log.DEBUG, t, message, args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = log(Log.INFO, null, message, args)

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = log(Log.WARN, null, message, args)

    @JvmStatic
    fun w(t: Throwable?, message: String? = null, vararg args: Any?) = log(Log.WARN, t, message, args)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = log(Log.ERROR, null, message, args)

    @JvmStatic
    fun e(t: Throwable?, message: String? = null, vararg args: Any?) = log(Log.ERROR, t, message, args)

    private fun log(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        if (!loggable) return
        val text = when {
            message == null -> ""
            args.isEmpty() -> message
            else -> String.format(message, *args)
        }
        val full = if (t != null) text + "\n" + Log.getStackTraceString(t) else text
        Log.println(priority, tagPrefix, full)
    }
}
