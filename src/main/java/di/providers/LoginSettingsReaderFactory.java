/*
 * Wraps one stored source of a LoginSettingsDao; each get() fetches the DAO, casts it and returns
 * a new LoginSettingsReader built around it.
 */
package di.providers;

import app.dao.LoginSettingsDao;
import en.c_2;
import en.f_2;

public final class LoginSettingsReaderFactory implements c_2 {
    private final f_2 create;

    public LoginSettingsReaderFactory(f_2 lazyProvider) {
        this.create = lazyProvider;
    }

    public static LoginSettingsReaderFactory create(f_2 lazyProvider) {
        return new LoginSettingsReaderFactory(lazyProvider);
    }

    @Override
    public LoginSettingsReader get() {
        // The cast throws ClassCastException if the source yields a different type.
        return newInstance((LoginSettingsDao) this.create.get());
    }

    public static LoginSettingsReader newInstance(LoginSettingsDao loginSettingsDao) {
        return new LoginSettingsReader(loginSettingsDao);
    }
}
