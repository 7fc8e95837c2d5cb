/*
 * Builds ReportBugViewModel objects. get() resolves the bug-report API, the image saver and the
 * router from their lazy providers, casts each one, and passes them in that order to newInstance.
 * Nothing is resolved before get() runs.
 */
package reportbug;

import inject.Factory;
import inject.LazyProvider;

import app.messaging.ImageSaver;
import app.report.BugReportApi;
import navigation.Router;

public final class ReportBugViewModelFactory implements Factory {
    private final LazyProvider bugReportApi;
    private final LazyProvider imageSaver;
    private final LazyProvider router;

    public ReportBugViewModelFactory(LazyProvider bugReportApi, LazyProvider imageSaver, LazyProvider router) {
        this.bugReportApi = bugReportApi;
        this.imageSaver = imageSaver;
        this.router = router;
    }

    @Override
    public ReportBugViewModel get() {
        // A new view model is built per call, and a provider value of the wrong type throws
        // ClassCastException.
        return newInstance((BugReportApi) bugReportApi.get(), (ImageSaver) imageSaver.get(), (Router) router.get());
    }

    public static ReportBugViewModelFactory create(LazyProvider bugReportApi, LazyProvider imageSaver, LazyProvider router) {
        return new ReportBugViewModelFactory(bugReportApi, imageSaver, router);
    }

    /**
     * Direct callers pass resolved instances in the constructor's order: API, saver, router.
     */
    public static ReportBugViewModel newInstance(BugReportApi bugReportApi, ImageSaver imageSaver, Router router) {
        return new ReportBugViewModel(bugReportApi, imageSaver, router);
    }
}
