/*
 * Builds an AssessmentRepositoryImpl from four f_2 objects. Each get() call resolves them, casts
 * the values to AppApi, AssessmentDao, TripDao and AppSettings in constructor order, and
 * constructs a new repository through newInstance.
 */
package app.book.account;

import app.api.AppApi;
import app.dao.AssessmentDao;
import app.dao.TripDao;
import app.prefs.AppSettings;

import en.c_2;
import en.f_2;

public final class PaymentPresenterProvider implements c_2 {
    private final f_2 appApiProvider;

    private final f_2 assessmentDaoProvider;

    private final f_2 tripDaoProvider;

    private final f_2 appSettingsProvider;

    /**
     * Positional: the first argument must yield an AppApi and the fourth must yield AppSettings.
     */
    public PaymentPresenterProvider(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4) {
        this.appApiProvider = lazyProvider;
        this.assessmentDaoProvider = lazyProvider2;
        this.tripDaoProvider = lazyProvider3;
        this.appSettingsProvider = lazyProvider4;
    }

    /**
     * No instance is kept, so two calls give two distinct repositories.
     */
    @Override
    public AssessmentRepositoryImpl get() {
        return newInstance((AppApi) this.appApiProvider.get(), (AssessmentDao) this.assessmentDaoProvider.get(), (TripDao) this.tripDaoProvider.get(), (AppSettings) this.appSettingsProvider.get());
    }

    public static PaymentPresenterProvider create(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4) {
        return new PaymentPresenterProvider(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4);
    }

    /**
     * Direct route for callers that already hold the four dependencies.
     */
    public static AssessmentRepositoryImpl newInstance(AppApi appApi, AssessmentDao assessmentDao, TripDao tripDao, AppSettings appSettings) {
        return new AssessmentRepositoryImpl(appApi, assessmentDao, tripDao, appSettings);
    }
}
