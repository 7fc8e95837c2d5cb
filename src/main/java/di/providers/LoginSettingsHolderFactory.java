/*
 * Produces a LoginSettingsHolder from two stored sources; get() fetches AppSettings from the first
 * and LoginSettingsDao from the second, then constructs a new holder on each call.
 */
package di.providers;

import app.dao.LoginSettingsDao;
import en.c_2;
import en.f_2;
import app.prefs.AppSettings;

public final class LoginSettingsHolderFactory implements c_2 {
    /**
     * Despite its name, this field holds the first dependency source and is unrelated to the
     * static create method below.
     */
    private final f_2 create;
    private final f_2 second;

    public LoginSettingsHolderFactory(f_2 lazyProvider, f_2 lazyProvider2) {
        this.create = lazyProvider;
        this.second = lazyProvider2;
    }

    public static LoginSettingsHolderFactory create(f_2 lazyProvider, f_2 lazyProvider2) {
        return new LoginSettingsHolderFactory(lazyProvider, lazyProvider2);
    }

    @Override
    public LoginSettingsHolder get() {
        return newInstance((AppSettings) this.create.get(), (LoginSettingsDao) this.second.get());
    }

    public static LoginSettingsHolder newInstance(AppSettings appSettings, LoginSettingsDao loginSettingsDao) {
        return new LoginSettingsHolder(appSettings, loginSettingsDao);
    }
}
