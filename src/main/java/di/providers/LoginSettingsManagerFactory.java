/*
 * Creates a LoginSettingsManager on each get() call by fetching a LoginSettingsDao and a
 * LoginService from two stored sources, in that order. newInstance can also be called directly
 * with ready objects, bypassing the sources.
 */
package di.providers;

import app.book.account.LoginService;
import app.dao.LoginSettingsDao;
import en.c_2;
import en.f_2;

public final class LoginSettingsManagerFactory implements c_2 {
    private final f_2 create;
    private final f_2 second;

    public LoginSettingsManagerFactory(f_2 lazyProvider, f_2 lazyProvider2) {
        this.create = lazyProvider;
        this.second = lazyProvider2;
    }

    public static LoginSettingsManagerFactory create(f_2 lazyProvider, f_2 lazyProvider2) {
        return new LoginSettingsManagerFactory(lazyProvider, lazyProvider2);
    }

    @Override
    public LoginSettingsManager get() {
        // Argument order must match the constructor: the DAO first, the service second.
        return newInstance((LoginSettingsDao) this.create.get(), (LoginService) this.second.get());
    }

    public static LoginSettingsManager newInstance(LoginSettingsDao loginSettingsDao, LoginService loginService) {
        return new LoginSettingsManager(loginSettingsDao, loginService);
    }
}
