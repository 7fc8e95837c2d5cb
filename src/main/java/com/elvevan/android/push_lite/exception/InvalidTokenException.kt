/*
 * An Exception subclass whose three constructors only forward the message and/or cause to
 * Exception.
 */
package com.elvevan.android.push_lite.exception

class InvalidTokenException : Exception {
    constructor(string: String) : super(string)

    constructor(string: String, cause: Throwable?) : super(string, cause)

    constructor(cause: Throwable?) : super(cause)
}
