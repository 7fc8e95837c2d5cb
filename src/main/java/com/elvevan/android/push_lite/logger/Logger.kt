/*
 * Sends the SDK's log lines to logcat: every d, i, w and e overload passes its priority,
 * throwable, message and args to the one private log function. Two volatile fields, read and
 * written from any thread, gate and tag the output, and nothing is written until setLoggable(true)
 * runs.
 */
package com.elvevan.android.push_lite.logger

import android.util.Log

/**
 * The SDK's log: messages are written to logcat only when logging is switched on
 * (meta-data com.pushserver.android.logs or PushController.setLogPrefix callers).
 */
object Logger {

    private const val TAG = "PushLite"

    @Volatile
    private var isLoggable: Boolean = false

    @Volatile
    private var tagPrefix: String = ""

    @JvmStatic
    fun setLoggable(loggable: Boolean) {
        isLoggable = loggable
    }

    @JvmStatic
    fun setTAG_PREFIX(prefix: String?) {
        // A null prefix becomes empty, so the tag is plain PushLite; prefix "App-" gives the tag
        // "App-PushLite".
        tagPrefix = prefix.orEmpty()
    }

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = log(Log.DEBUG, null, message, args)

    @JvmStatic
    fun d(t: Throwable?, message: String?, vararg args: Any?) = log(Log.DEBUG, t, message, args)

    @JvmStatic
    fun d(t: Throwable?) = log(Log.DEBUG, t, null, emptyArray())

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = log(Log.INFO, null, message, args)

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = log(Log.WARN, null, message, args)

    @JvmStatic
    fun w(t: Throwable?, message: String?, vararg args: Any?) = log(Log.WARN, t, message, args)

    @JvmStatic
    fun w(t: Throwable?) = log(Log.WARN, t, null, emptyArray())

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = log(Log.ERROR, null, message, args)

    @JvmStatic
    fun e(t: Throwable?, message: String?, vararg args: Any?) = log(Log.ERROR, t, message, args)

    @JvmStatic
    fun e(t: Throwable?) = log(Log.ERROR, t, null, emptyArray())

    private fun log(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        // Checked first, so while logging is off no formatting or stack trace work is done.
        if (!isLoggable) return
        // Formatting runs only when args are given, so a message holding % with no args is printed
        // as written.
        var text = if (message != null && args.isNotEmpty()) {
            try {
                String.format(message, *args)
            } catch (e: Exception) {
                // A pattern that does not fit its args, such as "id %d" with "x", is logged as "id
                // %d [x]" instead of throwing.
                message + " " + args.contentToString()
            }
        } else {
            message.orEmpty()
        }
        if (t != null) {
            // The stack trace goes on its own line after the text, or stands alone when there is
            // no text.
            text = if (text.isEmpty()) Log.getStackTraceString(t) else text + "\n" + Log.getStackTraceString(t)
        }
        Log.println(priority, tagPrefix + TAG, text)
    }
}
