/*
 * Builds a BookingOrderPresenter from eighteen dependencies. The constructor, or the static
 * create, stores eighteen f_2 objects by position. Each get() call asks every one of them for its
 * value, casts each value to the matching presenter parameter type and passes them in order to
 * newInstance, which constructs a new presenter. newInstance can also be called directly with
 * ready objects. A value of the wrong type in any slot goes unnoticed until get() runs, where it
 * fails with ClassCastException.
 */
package app.book.account;

import app.api.OrderApi;
import app.booking.usecase.GetFlexibleServicesUseCase;
import app.booking.usecase.OrderRequestFactory;
import app.dao.LoginSettingsDao;
import app.messaging.NetworkService;
import app.prefs.AppSettings;
import app.provider.OrderCreator;
import app.provider.PriceCalculator;
import app.provider.PriceOrderCreator;
import app.usecase.TextSupplier;
import app.usecase.UserTypeSupplier;
import book.validation.SearchService;
import di.providers.SaveOrderStore;
import ralnenix.ModeRalneNixUseCase;
import app.validation.ValidationChecker;
import orders.OrderHolder;
import ya.m_2;

import en.c_2;
import en.f_2;

import ru.belrolia.iwayapp.domain.model.book.book.ValidationModel;

public final class MainPresenterProvider implements c_2 {
    /**
     * Slot 1; its value is cast to AppSettings.
     */
    private final f_2 appSettingsProvider;

    private final f_2 loginSettingsDaoProvider;

    private final f_2 saveOrderStoreProvider;

    /**
     * Must yield a ValidationChecker, because get() casts it to that type.
     */
    private final f_2 publishSubjectProvider;

    /**
     * Slot 5; its value is cast to ValidationModel and becomes the presenter's fifth argument.
     */
    private final f_2 validationModelProvider;

    private final f_2 orderRequestFactoryProvider;

    private final f_2 orderCreatorProvider;

    private final f_2 textSupplierProvider;

    private final f_2 searchServiceProvider;

    /**
     * Slot 10; get() casts its value to m_2.
     */
    private final f_2 routerProvider;

    private final f_2 networkServiceProvider;

    private final f_2 orderHolderProvider;

    private final f_2 orderApiProvider;

    private final f_2 getFlexibleServicesUseCaseProvider;

    private final f_2 priceOrderCreatorProvider;

    private final f_2 modeRalneNixUseCaseProvider;

    private final f_2 priceCalculatorProvider;
    /**
     * Slot 18, the last one; its value is cast to UserTypeSupplier.
     */
    private final f_2 userTypeSupplierProvider;

    /**
     * Assigns strictly by position. lazyProvider fills the AppSettings slot, lazyProvider4 the
     * ValidationChecker slot, lazyProvider10 the m_2 slot and lazyProvider18 the UserTypeSupplier
     * slot, matching the order of newInstance's parameters. Swapping two arguments still compiles,
     * but get() then fails its casts.
     */
    public MainPresenterProvider(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4, f_2 lazyProvider5, f_2 lazyProvider6, f_2 lazyProvider7, f_2 lazyProvider8, f_2 lazyProvider9, f_2 lazyProvider10, f_2 lazyProvider11, f_2 lazyProvider12, f_2 lazyProvider13, f_2 lazyProvider14, f_2 lazyProvider15, f_2 lazyProvider16, f_2 lazyProvider17, f_2 lazyProvider18) {
        this.appSettingsProvider = lazyProvider;
        this.loginSettingsDaoProvider = lazyProvider2;
        this.saveOrderStoreProvider = lazyProvider3;
        this.publishSubjectProvider = lazyProvider4;
        this.validationModelProvider = lazyProvider5;
        this.orderRequestFactoryProvider = lazyProvider6;
        this.orderCreatorProvider = lazyProvider7;
        this.textSupplierProvider = lazyProvider8;
        this.searchServiceProvider = lazyProvider9;
        this.routerProvider = lazyProvider10;
        this.networkServiceProvider = lazyProvider11;
        this.orderHolderProvider = lazyProvider12;
        this.orderApiProvider = lazyProvider13;
        this.getFlexibleServicesUseCaseProvider = lazyProvider14;
        this.priceOrderCreatorProvider = lazyProvider15;
        this.modeRalneNixUseCaseProvider = lazyProvider16;
        this.priceCalculatorProvider = lazyProvider17;
        this.userTypeSupplierProvider = lazyProvider18;
    }

    /**
     * Calls get() on all eighteen fields every time and keeps nothing, so each call returns a
     * separately constructed presenter. Whether the dependencies inside are shared depends only on
     * what each field's get() returns.
     */
    @Override
    public BookingOrderPresenter get() {
        return newInstance((AppSettings) this.appSettingsProvider.get(),
                (LoginSettingsDao) this.loginSettingsDaoProvider.get(),
                (SaveOrderStore) this.saveOrderStoreProvider.get(),
                (ValidationChecker) this.publishSubjectProvider.get(),
                (ValidationModel) this.validationModelProvider.get(),
                (OrderRequestFactory) this.orderRequestFactoryProvider.get(),
                (OrderCreator) this.orderCreatorProvider.get(),
                (TextSupplier) this.textSupplierProvider.get(),
                (SearchService) this.searchServiceProvider.get(),
                (m_2) this.routerProvider.get(),
                (NetworkService) this.networkServiceProvider.get(),
                (OrderHolder) this.orderHolderProvider.get(),
                (OrderApi) this.orderApiProvider.get(),
                (GetFlexibleServicesUseCase) this.getFlexibleServicesUseCaseProvider.get(),
                (PriceOrderCreator) this.priceOrderCreatorProvider.get(),
                (ModeRalneNixUseCase) this.modeRalneNixUseCaseProvider.get(),
                (PriceCalculator) this.priceCalculatorProvider.get(),
                (UserTypeSupplier) this.userTypeSupplierProvider.get());
    }

    /**
     * Static equivalent of the constructor, with the same positional order.
     */
    public static MainPresenterProvider create(f_2 lazyProvider, f_2 lazyProvider2, f_2 lazyProvider3, f_2 lazyProvider4, f_2 lazyProvider5, f_2 lazyProvider6, f_2 lazyProvider7, f_2 lazyProvider8, f_2 lazyProvider9, f_2 lazyProvider10, f_2 lazyProvider11, f_2 lazyProvider12, f_2 lazyProvider13, f_2 lazyProvider14, f_2 lazyProvider15, f_2 lazyProvider16, f_2 lazyProvider17, f_2 lazyProvider18) {
        return new MainPresenterProvider(lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7, lazyProvider8, lazyProvider9, lazyProvider10, lazyProvider11, lazyProvider12, lazyProvider13, lazyProvider14, lazyProvider15, lazyProvider16, lazyProvider17, lazyProvider18);
    }

    /**
     * Passes the arguments to the BookingOrderPresenter constructor in the same order; the
     * publishSubject parameter carries the ValidationChecker.
     */
    public static BookingOrderPresenter newInstance(AppSettings appSettings, LoginSettingsDao loginSettingsDao, SaveOrderStore saveOrderStore, ValidationChecker publishSubject, ValidationModel validationModel, OrderRequestFactory orderRequestFactory, OrderCreator orderCreator, TextSupplier textSupplier, SearchService searchService, m_2 router, NetworkService networkService, OrderHolder orderHolder, OrderApi orderApi, GetFlexibleServicesUseCase getFlexibleServicesUseCase, PriceOrderCreator priceOrderCreator, ModeRalneNixUseCase modeRalneNixUseCase, PriceCalculator priceCalculator, UserTypeSupplier userTypeSupplier) {
        return new BookingOrderPresenter(appSettings, loginSettingsDao, saveOrderStore, publishSubject, validationModel, orderRequestFactory, orderCreator, textSupplier, searchService, router, networkService, orderHolder, orderApi, getFlexibleServicesUseCase, priceOrderCreator, modeRalneNixUseCase, priceCalculator, userTypeSupplier);
    }
}
