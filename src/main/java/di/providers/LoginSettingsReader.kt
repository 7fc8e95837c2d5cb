package di.providers

import app.dao.LoginSettingsDao
import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse

/** Whether the account may not book: the blocked-user rule of LoginResponse over its stored settings. */
class LoginSettingsReader(private val loginSettingsDao: LoginSettingsDao) : StringPredicate {
    override fun isValid(str: String): Boolean =
        LoginResponse(null, null, null, loginSettingsDao.getLoginSettings(str)).isBlockedUser
}
