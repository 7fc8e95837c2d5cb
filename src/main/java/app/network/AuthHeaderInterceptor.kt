/*
 * Adds an API-Key header and a JSON Content-Type header to every request, then passes it down the
 * chain; only URLs containing "/auth/" or "/v1/" are sent without an Authorization header.
 */
package app.network

import app.prefs.AppSettings
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(private val preferences: AppSettings) : Interceptor {

    companion object

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        val requestBuilder = chain.request().newBuilder()
            .addHeader("API-Key", "YOUR_API_KEY")
            .addHeader("Content-Type", "application/json;charset=UTF-8")
        val request =
            if (url.contains("/auth/") || url.contains("/v1/")) {
                requestBuilder.build()
            } else {
                // addHeader appends rather than replaces, so an Authorization header already on
                // the request is kept alongside this one.
                requestBuilder.addHeader("Authorization", preferences.authToken).build()
            }
        return chain.proceed(request)
    }
}
