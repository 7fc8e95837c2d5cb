/*
 * Logs a user in against the order API and records the outcome in stored login settings and
 * app-wide preferences. Every login path ends in loginResult. On success it stores the token
 * globally, fills the response's settings with the token, login, AES-encrypted password and
 * normalized phone, and saves them. On failure it flags re-login, marks the stored settings for
 * the user and clears the token. saveSession replays a login from previously saved settings by
 * decrypting their password, and loginResult logs storage errors inside its try blocks instead of
 * failing the returned Single.
 */
package app.book.account

import app.api.OrderApi
import app.dao.LoginSettingsDao
import io.reactivex.Single
import logging.AppLogger
import app.prefs.AppPreferences
import app.prefs.AppSettings
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse
import app.booking3.applyLoginSchedulers
import app.common.AesCipher
import app.common.PhoneCountryResolver
import java.util.Date

class BookLoginController(private val mBookWebServiceRepository: OrderApi,
                          private val mLoginSettingsDao: LoginSettingsDao,
                          private val mPreferenceWrapper: AppSettings) : LoginService {

    // Logs in again with the stored login and the decrypted stored password.
    override fun saveSession(loginResponse: LoginResponse): Single<LoginResponse> {
        // Filled by the first map and read by the last one, so the credentials still reach
        // loginResult after flatMap has replaced the stream value with the API's response.
        var password = "" to ""

        return Single.just(loginResponse)
                .map { loginSettings ->

                    val login = loginResponse.loginSettings?.login ?: ""
                    // A missing login or password falls back to an empty string before being used.
                    val decryptedPassword = AesCipher.decryptHex(loginResponse.loginSettings?.password ?: "")
                    password = login to decryptedPassword
                    password
                }
                .flatMap { credentials ->
                    mBookWebServiceRepository.login(
                            loginResponse,
                            credentials.first, credentials.second)
                }
                .map { logged ->
                    val userId = loginResponse.loginSettings?.userId ?: "-1"
                    // The stored user id, or "-1" when there are no settings, decides which stored
                    // settings a failed login marks.
                    loginResult(logged, password.first, password.second, userId)
                }
                .applyLoginSchedulers()
    }

    /**
     * Unlike saveSession, this applies no schedulers; the plain login and password are passed on
     * so loginResult can encrypt and store them.
     */
    override fun login(loginResponse: LoginResponse, login: String, password: String): Single<LoginResponse> =
            mBookWebServiceRepository.login(loginResponse, login, password)
                    .map { logged ->
                        val userId = loginResponse.loginSettings?.userId ?: "-1"
                        loginResult(logged, login, password, userId)
                    }

    override fun resetPassword(login: String, password: String): Single<LoginResponse> =
            mBookWebServiceRepository.resetPassword(login, password).flatMap {
                // A token fetches the partner's settings through login, which stores them. Without
                // one, no user id is passed, so a failed result looks up stored settings under "-1".
                if (it.token != null) login(it, login, password) else Single.just(loginResult(it, login, password))
            }

    override fun register(login: String, password: String): Single<LoginResponse> =
            mBookWebServiceRepository.register(login, password)

    /**
     * userId matters only on failure, as the lookup key when the response's settings carry no user
     * id.
     */
    private fun loginResult(loginResponse: LoginResponse, login: String, password: String, userId: String = "-1") =
            if (loginResponse.loginSuccess()) {
                val phoneCountryResolver = PhoneCountryResolver(mPreferenceWrapper.appContext)
                val parsedPhone = phoneCountryResolver.normalizePhone(loginResponse.loginSettings?.phone)

                // Cleared before the try, so the flag is reset even if saving later fails.
                AppPreferences.accessors.setNeedReLogin(false)
                loginResponse.loginSettings?.needReLogin = false
                try {
                    // A null token throws here, and the catch then skips every settings update and
                    // the save below; the response is still returned as a success.
                    AppPreferences.accessors.bookToken = loginResponse.token!!
                    loginResponse.loginSettings?.bookToken = loginResponse.token
                    loginResponse.loginSettings?.login = login
                    loginResponse.loginSettings?.password = AesCipher.encryptHex(password)
                    loginResponse.loginSettings?.phone = parsedPhone
                    loginResponse.loginSettings?.needReLogin = false
                    loginResponse.loginSettings?.lastModified = Date().time
                    loginResponse.loginSettings?.setNextModified()
                    // Throws when the response has no settings, which the catch logs.
                    mLoginSettingsDao.saveLoginSettings(loginResponse.loginSettings!!)

                } catch (ex: Throwable) {
                    AppLogger.d(ex)
                }

                loginResponse

            } else {
                // Set outside the try, so it holds even if updating the stored settings throws.
                AppPreferences.accessors.setNeedReLogin(true)
                loginResponse.loginSettings?.needReLogin = true
                try {

                    val loginSettings = mLoginSettingsDao.getLoginSettings(loginResponse.loginSettings?.userId
                            ?: userId)
                    loginSettings?.needReLogin = true
                    loginSettings?.lastModified = Date().time
                    if (loginSettings != null) {
                        mLoginSettingsDao.saveLoginSettings(loginSettings)
                    }

                    // Reached only if loading and saving did not throw, so a storage error leaves
                    // the old token in place.
                    AppPreferences.accessors.bookToken = ""
                } catch (ex: Throwable) {
                    AppLogger.d(ex)
                } finally {
                    // Runs on both the normal and the error path and records the response's login,
                    // or an empty string.
                    AppPreferences.accessors.setLastNeedReLogin(
                            loginResponse.loginSettings?.login ?: "")
                }


                loginResponse
            }
}
