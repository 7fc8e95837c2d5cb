/*
 * Gives the user id from the first stored login, or the fixed fallback id when there is none.
 */
package app.usecase

import app.dao.LoginSettingsDao
import app.prefs.AppSettings

/**
 * Возвращает userId для авторизованных, иначе "1859".
 */
class DefaultUserIdProvider(
    private val preferenceWrapper: AppSettings,
    private val loginSettingsDao: LoginSettingsDao
) : TextSupplier {
    override fun invoke(): String {
        // When push is enabled, the fallback id is returned even if a login is stored.
        if (preferenceWrapper.isPushEnabled) return "1859"
        return loginSettingsDao.getAll().firstOrNull()?.userId ?: "1859"
    }
}
