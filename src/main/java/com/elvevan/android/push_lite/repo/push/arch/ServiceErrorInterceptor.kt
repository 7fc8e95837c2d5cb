/*
 * Gives status 400 to responses whose JSON body carries a serviceError or systemError field,
 * whatever code the server sent. Downstream code then treats them as failures and parses the body
 * as an error. Responses without these fields, or whose body fails to parse, pass through
 * unchanged.
 */
package com.elvevan.android.push_lite.repo.push.arch

import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.push.remote.model.errors.ServerErrorDto
import com.squareup.moshi.Moshi

import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.Response

class ServiceErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val moshi = Moshi.Builder().build()
        val source = response.body?.source()?.apply {
            // Asking for up to Long.MAX_VALUE bytes buffers the entire body before it is copied.
            request(Long.MAX_VALUE)
        }
        // Read a copy of the buffered body so the original stays consumable
        val responseBodyText = source?.buffer()?.clone()?.readString(StandardCharsets.UTF_8)
        return try {
            val errorWrapper = moshi.adapter(ServerErrorDto::class.java)
                .fromJson(responseBodyText ?: "")
            val error = errorWrapper?.serviceError != null || errorWrapper?.systemError != null

            if (error) {
                response.newBuilder().code(400).build()
            } else {
                response
            }
        } catch (e: Exception) {
            Logger.d("ServiceErrorInterceptor", e)
            response
        }
    }
}
