package app.network

import kv.RequestException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retries a failed partner request once, unless it failed with 401.
 */
class PartnerRetryInterceptor : Interceptor {

    companion object

    @Throws(RequestException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        try {
            var response = chain.proceed(request)
            // A 401 is never retried here.
            val isFailed = !response.isSuccessful && response.code != 401
            // Only URLs containing /partners/ are retried, once, and the second response is
            // returned whatever its status.
            if (url.contains("/partners/") && isFailed) {
                response = chain.proceed(request)
            }
            return response
        } catch (e: Throwable) {
            throw RequestException()
        }
    }
}
