package di.providers

import app.book.account.LoginService
import app.dao.LoginSettingsDao
import app.prefs.AppPreferences
import io.reactivex.Single
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse

/** Signs the stored account in again; with no stored settings for the id the Single fails. */
class LoginSettingsManager(
    private val loginSettingsDao: LoginSettingsDao,
    private val loginService: LoginService
) : SingleLookup {
    override fun lookup(str: String): Single<LoginResponse> =
        Single.fromCallable { loginSettingsDao.getLoginSettings(str) }
            .flatMap { loginService.saveSession(LoginResponse(null, AppPreferences.accessors.bookToken, null, it)) }
}
