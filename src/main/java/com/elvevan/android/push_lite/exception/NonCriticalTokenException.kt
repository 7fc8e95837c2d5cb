/*
 * Exception for token problems. The cause-only constructor uses the fixed message
 * "NonCriticalTokenException" instead of a message derived from the cause.
 */
package com.elvevan.android.push_lite.exception

class NonCriticalTokenException : Exception{
    constructor(string: String) : super(string)

    constructor(string: String, cause: Throwable?) : super(string, cause)

    constructor(cause: Throwable?) : super("NonCriticalTokenException", cause)
}
