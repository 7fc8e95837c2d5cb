/*
 * Builds a BookSuccessViewModel from eight lazily provided dependencies. The constructor only
 * stores the providers. get() resolves each one, casts it to its type and passes all eight in a
 * fixed order to newInstance, which calls the view model's constructor. Because nothing is
 * resolved until get() runs, a missing or wrongly typed dependency shows up only then, as a
 * provider error or ClassCastException.
 */
package booksuccess;

import inject.Factory;
import inject.LazyProvider;

import app.api.AppApi;
import app.booksuccess.BookSuccessViewModel;
import app.api.OrderApi;
import app.book.account.LoginService;
import app.dao.LoginSettingsDao;
import app.usecase.UserTypeSupplier;
import di.providers.SaveOrderStore;
import orders.OrderHolder;
import navigation.Router;

public final class BookSuccessViewModelFactory implements Factory {
    private final LazyProvider router;
    private final LazyProvider saveOrderStore;
    private final LazyProvider loginService;
    private final LazyProvider loginSettingsDao;
    private final LazyProvider userTypeSupplier;
    private final LazyProvider orderHolder;
    private final LazyProvider appApi;
    private final LazyProvider orderApi;

    /**
     * The parameter order must match the order create() and newInstance() use; swapping two
     * providers of different types would fail at the cast in get().
     */
    public BookSuccessViewModelFactory(LazyProvider router, LazyProvider saveOrderStore, LazyProvider loginService, LazyProvider loginSettingsDao, LazyProvider userTypeSupplier, LazyProvider orderHolder, LazyProvider appApi, LazyProvider orderApi) {
        this.router = router;
        this.saveOrderStore = saveOrderStore;
        this.loginService = loginService;
        this.loginSettingsDao = loginSettingsDao;
        this.userTypeSupplier = userTypeSupplier;
        this.orderHolder = orderHolder;
        this.appApi = appApi;
        this.orderApi = orderApi;
    }

    @Override
    public BookSuccessViewModel get() {
        // Each provider is read once per call, in field order, and a new view model is returned
        // every time.
        return newInstance((Router) router.get(), (SaveOrderStore) saveOrderStore.get(), (LoginService) loginService.get(), (LoginSettingsDao) loginSettingsDao.get(), (UserTypeSupplier) userTypeSupplier.get(), (OrderHolder) orderHolder.get(), (AppApi) appApi.get(), (OrderApi) orderApi.get());
    }

    /**
     * Equivalent to the constructor; it gives callers a static entry point.
     */
    public static BookSuccessViewModelFactory create(LazyProvider router, LazyProvider saveOrderStore, LazyProvider loginService, LazyProvider loginSettingsDao, LazyProvider userTypeSupplier, LazyProvider orderHolder, LazyProvider appApi, LazyProvider orderApi) {
        return new BookSuccessViewModelFactory(router, saveOrderStore, loginService, loginSettingsDao, userTypeSupplier, orderHolder, appApi, orderApi);
    }

    /**
     * The arguments go to BookSuccessViewModel unchanged and in the same order, so a direct caller
     * must supply already-resolved instances.
     */
    public static BookSuccessViewModel newInstance(Router router, SaveOrderStore saveOrderStore, LoginService loginService, LoginSettingsDao loginSettingsDao, UserTypeSupplier userTypeSupplier, OrderHolder orderHolder, AppApi appApi, OrderApi orderApi) {
        return new BookSuccessViewModel(router, saveOrderStore, loginService, loginSettingsDao, userTypeSupplier, orderHolder, appApi, orderApi);
    }
}
