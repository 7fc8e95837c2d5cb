/*
 * Sends a failed request to analytics as a "ca_500_errors" event with the client id, the full
 * request URL, platform "1" and the error message. Both entry points build identical bundles, and
 * only the message source differs: a Throwable for server failures, an ApiError for API failures.
 */
package app.messaging

import android.content.Context
import android.os.Bundle
import app.photo.files.versionOf
import app.prefs.AppPreferences
import ru.belrolia.iwayapp.IwayApplication
import ru.belrolia.iwayapp.domain.model.base.ApiError

/**
 * Reports server and API errors as analytics events.
 */
class ServerErrorReporter(private val context: Context) : ErrorReporter {

    override fun reportServerError(userId: String, requestUrl: String, throwable: Throwable) {
        val appPreferences = AppPreferences.accessors
        val bt = appPreferences.getBookTokenForUser(userId)
        // The version segment comes from versionOf applied to the user's book token, and the
        // relative request path is appended after it.
        val url = "https://api.example/transnextgen/" + versionOf("", bt) + "/" + requestUrl
        // This is a plain cast, so the context passed in must be the application object itself, or
        // it throws ClassCastException.
        val application = context as IwayApplication
        val bundle = Bundle()
        bundle.putString("client_id", appPreferences.personId.toString())
        bundle.putString("request", url)
        bundle.putString("platform", "1")
        // A null message is sent as an empty string.
        bundle.putString("exception", throwable.message ?: "")
        application.logEvent("ca_500_errors", bundle)
    }

    override fun reportApiError(userId: String, requestUrl: String, apiError: ApiError) {
        val appPreferences = AppPreferences.accessors
        val bt = appPreferences.getBookTokenForUser(userId)
        val url = "https://api.example/transnextgen/" + versionOf("", bt) + "/" + requestUrl
        val application = context as IwayApplication
        val bundle = Bundle()
        bundle.putString("client_id", appPreferences.personId.toString())
        bundle.putString("request", url)
        bundle.putString("platform", "1")
        bundle.putString("exception", apiError.message ?: "")
        application.logEvent("ca_500_errors", bundle)
    }
}
