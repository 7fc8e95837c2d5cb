/*
 * Sends requests whose URL contains "/auth/" or "callingcode/" unchanged, and adds an
 * Authorization header holding the stored buildTag to every other request.
 */
package app.network

import app.prefs.AppSettings
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(private val preferences: AppSettings) : Interceptor {

    companion object

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Both checks match substrings of the full URL, so query parameters count too.
        return if (request.url.toString().contains("/auth/") || request.url.toString().contains("callingcode/"))
            chain.proceed(request)
        else
            chain.proceed(request.newBuilder().addHeader("Authorization", preferences.buildTag).build())
    }

}
