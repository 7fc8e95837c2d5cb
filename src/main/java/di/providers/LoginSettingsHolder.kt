package di.providers

import app.dao.LoginSettingsDao
import app.prefs.AppSettings
import app.usecase.DefaultUserIdProvider

/** The name of the account that books now, or "" when it has none stored. */
class LoginSettingsHolder(
    private val preferenceWrapper: AppSettings,
    private val loginSettingsDao: LoginSettingsDao
) : StringSupplier {
    override fun invoke(): String =
        loginSettingsDao.getLoginSettings(DefaultUserIdProvider(preferenceWrapper, loginSettingsDao)())?.name.orEmpty()
}
