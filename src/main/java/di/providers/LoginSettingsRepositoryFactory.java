/*
 * Builds a LoginSettingsRepository from AppSettings and LoginSettingsDao, each fetched from its
 * stored source on every get() call. The repository is new on each call, and newInstance accepts
 * both objects directly.
 */
package di.providers;

import app.dao.LoginSettingsDao;
import en.c_2;
import en.f_2;
import app.prefs.AppSettings;

public final class LoginSettingsRepositoryFactory implements c_2 {
    private final f_2 create;
    private final f_2 second;

    public LoginSettingsRepositoryFactory(f_2 lazyProvider, f_2 lazyProvider2) {
        this.create = lazyProvider;
        this.second = lazyProvider2;
    }

    public static LoginSettingsRepositoryFactory create(f_2 lazyProvider, f_2 lazyProvider2) {
        return new LoginSettingsRepositoryFactory(lazyProvider, lazyProvider2);
    }

    @Override
    public LoginSettingsRepository get() {
        // The first source must yield AppSettings and the second LoginSettingsDao, and both are
        // fetched again on every call.
        return newInstance((AppSettings) this.create.get(), (LoginSettingsDao) this.second.get());
    }

    public static LoginSettingsRepository newInstance(AppSettings appSettings, LoginSettingsDao loginSettingsDao) {
        return new LoginSettingsRepository(appSettings, loginSettingsDao);
    }
}
