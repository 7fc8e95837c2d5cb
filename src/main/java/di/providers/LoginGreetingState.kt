package di.providers

import app.dao.LoginSettingsDao
import app.prefs.AppSettings
import app.usecase.TextSupplier
import app.usecase.UserTypeSupplier
import ru.belrolia.iwayapp.domain.model.user.UserName
import ru.belrolia.iwayapp.domain.model.user.UserType

/**
 * What the main screen's profile button shows: the name of the booking account in use, or the
 * login prompt while no account is signed in (or it has no name).
 */
class LoginGreetingState(
    preferenceWrapper: AppSettings,
    private val userTypeSupplier: UserTypeSupplier,
    private val currentUserId: TextSupplier,
    private val loginSettingsDao: LoginSettingsDao,
) : UserNameSupplier {
    override fun invoke(): UserName {
        if (userTypeSupplier() is UserType.UnauthorizedPhysicist) return UserName.Login
        val name = loginSettingsDao.getLoginSettings(currentUserId())?.name
        return if (name.isNullOrEmpty()) UserName.Login else UserName.Name(name)
    }
}
