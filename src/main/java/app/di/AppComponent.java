/*
 * Declares the app-wide component: accessors for a SingleSupplier of AppVersion, settings, two
 * WebServiceProvider handles, the login service and the login settings DAO, plus inject methods
 * taking the application and a push worker. A Builder receives the Context, then build() yields
 * the component.
 */
package app.di;

import android.content.Context;

import app.book.account.LoginService;
import app.dao.LoginSettingsDao;
import app.prefs.AppSettings;
import app.version.SingleSupplier;

import ru.belrolia.iwayapp.IwayApplication;
import ru.belrolia.iwayapp.core.remote.WebServiceProvider;
import ru.belrolia.iwayapp.domain.model.AppVersion;
import ru.belrolia.iwayapp.utils.workers.PushWorker;

public interface AppComponent {
    SingleSupplier<AppVersion> getRouter();
    AppSettings getConfig();
    WebServiceProvider getWebService();
    LoginService getLoginService();
    WebServiceProvider getAuthService();

    LoginSettingsDao getLoginSettingsDao();

    /**
     * The Context given to application is the only input this builder accepts before build()
     * returns the component.
     */
    interface Builder {
        Builder application(Context context);
        AppComponent build();
    }

    void injectApplication(IwayApplication application);

    void injectPushWorker(PushWorker worker);

}
