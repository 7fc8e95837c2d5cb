/*
 * Subtype of PushServerInteractionException, so handlers catching that type also catch these. Each
 * constructor passes straight through.
 */
package com.elvevan.android.push_lite.exception

open class PushServerErrorException : PushServerInteractionException {
    constructor(string: String) : super(string)

    constructor(string: String, cause: Throwable?) : super(string, cause)

    constructor(cause: Throwable?) : super(cause)
}
