/*
 * Classifies the current user from the first stored login id and two preference flags.
 */
package app.usecase

import app.dao.LoginSettingsDao
import app.prefs.AppSettings
import ru.belrolia.iwayapp.domain.model.user.UserType

/**
 * Возвращает тип пользователя: Legal, AuthorizedPhysicist или UnauthorizedPhysicist.
 */
class DefaultUserTypeProvider(
    private val preferenceWrapper: AppSettings,
    private val loginSettingsDao: LoginSettingsDao
) : UserTypeSupplier {
    override fun invoke(): UserType {
        val userId = loginSettingsDao.getAll().firstOrNull()?.userId ?: "1859"
        // A user counts as authorized only with a real id (not the fallback) and with push
        // disabled.
        val isAuthorized = userId != "1859" && !preferenceWrapper.isPushEnabled
        return when {
            // The tracking flag is checked first, so it yields Legal even for the fallback id.
            preferenceWrapper.isTrackingEnabled -> UserType.Legal(userId)
            isAuthorized -> UserType.AuthorizedPhysicist(userId)
            else -> UserType.UnauthorizedPhysicist(userId)
        }
    }
}
