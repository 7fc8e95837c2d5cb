/*
 * Supplies an OkHttp interceptor that retries a request for up to three attempts in total, on a
 * thrown exception or a non-2xx response.
 */
package com.elvevan.android.push_lite.repo.push.remote

import com.elvevan.android.push_lite.logger.Logger

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

object RequestRepeater {

    private const val MAX_RETRY_COUNT = 3

    fun getRetryNetworkInterceptor(): Interceptor {
        return Interceptor { chain ->
            proceed(chain, 1)
        }
    }

    @Throws(IOException::class)
    private fun proceed(chain: Interceptor.Chain, attempt: Int): Response {
        // Attempts 1 and 2 retry on any exception; the third attempt rethrows it.
        val response = try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            Logger.e("Attempt $attempt request ${chain.request().url} fail with ${e.message}")
            if (attempt < MAX_RETRY_COUNT) {
                return proceed(chain, attempt + 1)
            }
            throw e
        }
        // A failed response is closed before retrying so its body and connection are released; on
        // the third attempt it is returned to the caller as is.
        if (!response.isSuccessful && attempt < MAX_RETRY_COUNT) {
            Logger.e("Attempt $attempt request ${chain.request().url} fail with ${response.code}")
            response.close()
            return proceed(chain, attempt + 1)
        }
        return response
    }
}
