/*
 * Assembles a LoginGreetingState by reading four stored sources on each get() call and passing
 * their results, cast to AppSettings, UserTypeSupplier, TextSupplier and LoginSettingsDao, to the
 * static newInstance. The static create and the constructor only store the sources, so no
 * dependency is fetched until get() runs.
 */
package di.providers;

import app.dao.LoginSettingsDao;
import en.c_2;
import en.f_2;
import app.prefs.AppSettings;
import app.usecase.TextSupplier;
import app.usecase.UserTypeSupplier;

public final class LoginGreetingStateFactory implements c_2 {
    private final f_2 create;
    /**
     * Declared out of order, but it is assigned from the fourth constructor argument and passed
     * last into newInstance.
     */
    private final f_2 fourth;
    private final f_2 second;
    private final f_2 third;

    public LoginGreetingStateFactory(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4) {
        this.create = lazyProvider;
        this.second = lazyProvider2;
        this.third = lazyProvider3;
        this.fourth = lazyProvider4;
    }

    public static LoginGreetingStateFactory create(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4) {
        return new LoginGreetingStateFactory(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4);
    }

    @Override
    public LoginGreetingState get() {
        return newInstance((AppSettings) this.create.get(), (UserTypeSupplier) this.second.get(), (TextSupplier) this.third.get(), (LoginSettingsDao) this.fourth.get());
    }

    public static LoginGreetingState newInstance(AppSettings appSettings, UserTypeSupplier userTypeSupplier, TextSupplier textSupplier, LoginSettingsDao loginSettingsDao) {
        return new LoginGreetingState(appSettings, userTypeSupplier, textSupplier, loginSettingsDao);
    }
}
