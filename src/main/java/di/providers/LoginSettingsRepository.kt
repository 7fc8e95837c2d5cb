package di.providers

import app.dao.LoginSettingsDao
import app.prefs.AppSettings
import ru.belrolia.iwayapp.domain.model.book.profile.Account

/**
 * The accounts the sheet lists: the phone user's personal account (booking without a partner
 * login) and each stored partner login, the last signed-in first. The current one is selected:
 * the personal account while isPushEnabled is set, otherwise the first partner login.
 */
class LoginSettingsRepository(
    private val preferenceWrapper: AppSettings,
    private val loginSettingsDao: LoginSettingsDao
) : ListSupplier {
    override fun invoke(): List<Account> {
        val accounts = mutableListOf<Account>()
        if (preferenceWrapper.hasCredentials) {
            accounts += Account("1859", preferenceWrapper.regionName, "").apply {
                isPersonalUnAuth = true
                isSelected = preferenceWrapper.isPushEnabled
            }
        }
        loginSettingsDao.getAll().forEachIndexed { index, settings ->
            accounts += Account(settings.userId.orEmpty(), settings.name ?: settings.login, settings.bookToken).apply {
                role = settings.role == "610"
                isError = settings.checkNeedReLogin()
                isSelected = index == 0 && !preferenceWrapper.isPushEnabled
            }
        }
        return accounts
    }
}
