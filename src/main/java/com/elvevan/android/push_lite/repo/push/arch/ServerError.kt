package com.elvevan.android.push_lite.repo.push.arch

/**
 * A Throwable, so it can be the cause in Result.Fail. Only ParsingError carries a cause.
 */
sealed class ServerError(override val cause: Throwable? = null) : Throwable(cause) {

    class SystemError(val errorCode: String, val errorDescription: String) : ServerError(null)

    class ServiceError(val errorCode: String) : ServerError(null)

    class ParsingError(cause: Throwable) : ServerError(cause)

    // Returned when the error body matches no known error format
    object UnknownError : ServerError(null)
}
