/*
 * Answers OkHttp authentication challenges by refreshing the access token with the stored refresh
 * token, then retrying with the new bearer header. The method is synchronized, so concurrent
 * challenges run one at a time. A request sent with an older header is resent with the current one
 * and no refresh is made. A counter caps refreshes, and reaching the cap clears the app settings.
 */
package app.network

import android.content.Context
import app.platform.SettingsStore
import app.prefs.AppPreferences
import okhttp3.Authenticator
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ru.belrolia.iwayapp.IwayApplication

class RefreshTokenAuthenticator(private val context: Context) : Authenticator {

    private var refreshAttempts = 0

    /**
     * The limit comes from settings when it reads as 1..100; otherwise, including on any read
     * error, it is 3.
     */
    private val maxRefreshAttempts: Long =
            try {
                SettingsStore.getInstance().readLong("assist_count_of_auth_refresh_attempts").takeIf { it in 1..100 }
            } catch (e: Exception) {
                null
            } ?: 3

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        with(AppPreferences.accessors) {
            if (refreshToken == null) return null
            // Another thread already refreshed the token since this request was sent. The header
            // is added by a network interceptor, so it is read from the request as sent.
            val sentAuthorization = (response.networkResponse ?: response).request.header("Authorization")
            if (sentAuthorization != null && sentAuthorization != bearerAccessToken) {
                return response.request.newBuilder()
                        .headers(mapOf("Authorization" to bearerAccessToken).toHeaders())
                        .build()
            }
            // With a limit of 3, the first two challenges refresh the token and the third clears
            // the settings and resets the counter; a successful refresh does not reset it.
            if (++refreshAttempts < maxRefreshAttempts) {
                val token = (context as IwayApplication).applicationComponent.getAuthService()
                    .refreshToken(bearerRefreshToken)
                    .blockingGet()
                    .result ?: return null
                accessToken = token.accessToken
                setRefreshToken(token.refreshToken)
            } else {
                (context as IwayApplication).clearSettings()
                refreshAttempts = 0
            }
            return response.request.newBuilder()
                    .headers(mapOf("Authorization" to bearerAccessToken).toHeaders())
                    .build()
        }
    }
}
