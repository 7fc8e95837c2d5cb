package com.elvevan.android.push_lite.repo.push.arch

/**
 * Reads the push server's error body into a ServerError.
 */
interface INetworkErrorParser {
    fun parseErrorResponse(responseBody: String): ServerError
}
