/*
 * Outcome of a call: Success holds the value, Fail the Throwable cause.
 */
package com.elvevan.android.push_lite.repo.push.arch

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Fail(val cause: Throwable) : Result<Nothing>()
}
