/*
 * Base exception for server interaction failures. With only a cause, Exception takes its message
 * from the cause's toString.
 */
package com.elvevan.android.push_lite.exception

open class PushServerInteractionException : Exception {
    constructor(string: String) : super(string)

    constructor(string: String, cause: Throwable?) : super(string, cause)

    constructor(cause: Throwable?) : super(cause)
}
