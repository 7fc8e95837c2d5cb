/*
 * Turns an error response body into a ServerError. It tries the system-error JSON shape first and
 * tries the service-error shape only if that parse throws. A parse that succeeds without the
 * expected field yields UnknownError, and a failure of the second parse yields ParsingError.
 */
package com.elvevan.android.push_lite.repo.push.arch

import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.push.remote.model.errors.ServiceErrorWrapper
import com.elvevan.android.push_lite.repo.push.remote.model.errors.SystemErrorWrapper
import com.squareup.moshi.Moshi

object MainErrorParser : INetworkErrorParser {
  override fun parseErrorResponse(responseBody: String): ServerError {
    val moshi = Moshi.Builder().build()
    return try {
      moshi.adapter(SystemErrorWrapper::class.java).fromJson(responseBody)?.systemError?.let {
        ServerError.SystemError(it.errorCode, it.errorDescription)
      }
    } catch (e: Exception) {
      Logger.d("System error parsing exception. Try to parse service error")
      Logger.d(e)
      try {
        moshi.adapter(ServiceErrorWrapper::class.java).fromJson(responseBody)?.serviceError?.let {
          ServerError.ServiceError(it)
        }
      } catch (e: Exception) {
        ServerError.ParsingError(e)
      }
    } ?: ServerError.UnknownError
  }

}
