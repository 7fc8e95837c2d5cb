package app.di;

import android.content.Context;

import app.book.account.LoginService;
import app.dao.LoginSettingsDao;
import app.prefs.AppSettings;
import app.version.SingleSupplier;

import ru.belrolia.iwayapp.IwayApplication;
import ru.belrolia.iwayapp.core.remote.WebServiceProvider;
import ru.belrolia.iwayapp.utils.workers.PushWorker;

public interface AppComponent {
    SingleSupplier getRouter();
    AppSettings getConfig();
    WebServiceProvider getWebService();
    LoginService getStore();

    LoginSettingsDao getPreferences();

    /**
     * The Context given to withContext is the only input this builder accepts before build()
     * returns the component.
     */
    interface Builder {
        Builder withContext(Context context);
        AppComponent build();
    }

    void injectApplication(IwayApplication application);

    void injectPushWorker(PushWorker worker);

}
