/*
 * Builds a BookLoginController from an OrderApi, a LoginSettingsDao and AppSettings. They are
 * resolved from three f_2 fields and cast on each get() call, so each call gives a new controller.
 */
package app.book.account;

import en.c_2;
import en.f_2;

import app.api.OrderApi;
import app.dao.LoginSettingsDao;
import app.prefs.AppSettings;

public final class SearchPresenterProvider implements c_2 {
    /**
     * Must yield an OrderApi, because get() casts it to that type.
     */
    private final f_2 repositoryProvider;

    /**
     * Must yield a LoginSettingsDao, because get() casts it to that type.
     */
    private final f_2 serviceProvider;

    /**
     * Must yield AppSettings, because get() casts it to that type.
     */
    private final f_2 filterProvider;

    public SearchPresenterProvider(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3) {
        this.repositoryProvider = lazyProvider;
        this.serviceProvider = lazyProvider2;
        this.filterProvider = lazyProvider3;
    }

    @Override
    public BookLoginController get() {
        return newInstance((OrderApi) this.repositoryProvider.get(), (LoginSettingsDao) this.serviceProvider.get(), (AppSettings) this.filterProvider.get());
    }

    public static SearchPresenterProvider create(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3) {
        return new SearchPresenterProvider(lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static BookLoginController newInstance(OrderApi orderApi, LoginSettingsDao loginSettingsDao, AppSettings appSettings) {
        return new BookLoginController(orderApi, loginSettingsDao, appSettings);
    }
}
