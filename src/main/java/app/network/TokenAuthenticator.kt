/*
 * Handles OkHttp authentication challenges by logging in again with the stored credentials and
 * then resending the request. Login URLs are never retried. When the device is offline, the
 * request is resent at once without logging in.
 */
package app.network

import android.content.Context
import app.common.AesCipher
import app.photo.files.isNetworkConnected
import okhttp3.Authenticator
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ru.belrolia.iwayapp.IwayApplication

class TokenAuthenticator(private val context: Context): Authenticator {

    companion object {}

    override fun authenticate(route: Route?, response: Response): Request? {
        val app = context as IwayApplication
        // Returning null ends retrying, so failing credentials cannot loop through this
        // authenticator.
        if (response.request.url.toString().contains("auth/login"))  return null
        // headers() replaces every request header, so the retry carries only API-Key.
        // The connection is read live; only offline is the request resent without a new login.
        if (!app.isNetworkConnected()) {
            return response.request.newBuilder()
                .headers(
                    mapOf(
                        "API-Key" to "YOUR_API_KEY"
                    ).toHeaders()
                )
                .build()
        }
        val loginSettingsDao = app.applicationComponent.getLoginSettingsDao()
        val loginService = app.applicationComponent.getLoginService()
        // first() throws if the DAO returns no stored settings.
        val loginSettings = loginSettingsDao.getAll().first()
        val login = loginSettings.login
        val password = loginSettings.password
        // A null stored password is sent as an empty string.
        val decryptedPass = password?.let { AesCipher.decryptHex(it) } ?: ""
        // URLs containing partners/get-setting-user call register and all others call
        // resetPassword; both block the OkHttp thread, and the returned token is only checked,
        // never attached to the retry.
        val token = if (!response.request.url.toString().contains("partners/get-setting-user")) loginService.resetPassword(login, decryptedPass).blockingGet().token else loginService.register(login, decryptedPass).blockingGet().token
        if (token.isNullOrEmpty()) {
            return null
        }
        return response.request.newBuilder()
            .headers(
                mapOf(
                    "API-Key" to "YOUR_API_KEY"
                ).toHeaders()
            )
            .build()
    }

}
