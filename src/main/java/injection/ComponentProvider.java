/*
 * Factory that assembles an OrderListViewModel from seventeen lazily supplied dependencies. get()
 * resolves every provider, casts each value to the type createService expects and passes them in
 * one fixed order. createService forwards them unchanged, in the same order, to the view model
 * constructor. The providers are read again on each get(), and every call builds a separate view
 * model. Callers that already hold the dependencies can call createService directly, without
 * providers.
 */
package injection;

import app.api.OrderApi;
import app.book.account.BookingContract;
import app.book.account.LoginService;
import app.dao.LoginSettingsDao;
import app.messaging.NetworkService;
import app.messaging.NetworkStateManager;
import app.prefs.AppSettings;
import app.usecase.TextSupplier;
import app.usecase.UserTypeSupplier;

import di.providers.ObservableProvider;
import di.providers.ObservableSink;

import inject.Factory;
import inject.LazyProvider;

import ralnenix.ModeRalneNixUseCase;
import ralnenix.OrderIdRelay;
import ralnenix.RepeatRalneNixUseCase;
import ralnenix.RideStateUseCase;
import ralnenix.SetStateRalneNixUseCase;

import navigation.Router;

public final class ComponentProvider implements Factory {
    /**
     * The value type of each field comes from its cast in get(), not its name: configProvider
     * gives AppSettings, clientProvider NetworkService, modelProvider the Router, policyProvider
     * ModeRalneNixUseCase.
     */
    private final LazyProvider configProvider;
    private final LazyProvider clientProvider;
    private final LazyProvider modelProvider;
    /**
     * Supplies the LoginSettingsDao, the fourth createService argument.
     */
    private final LazyProvider paramsProvider;
    /**
     * Supplies the OrderApi passed as observableOrderService.
     */
    private final LazyProvider sourceProvider;
    /**
     * Supplies the LoginService passed as orderListFetchUser, despite its name.
     */
    private final LazyProvider cacheProvider;
    /**
     * Supplies the BookingContract passed as orderListFetchDao.
     */
    private final LazyProvider storeProvider;
    /**
     * Supplies the ObservableProvider passed as locationRequestFactory.
     */
    private final LazyProvider requestProvider;
    /**
     * Supplies the ObservableSink passed as toBookingMapper.
     */
    private final LazyProvider responseProvider;
    private final LazyProvider policyProvider;
    /**
     * Supplies the TextSupplier passed as resourceProvider.
     */
    private final LazyProvider handlerProvider;
    /**
     * Supplies the RideStateUseCase passed as isRalneNixStartedUseCase.
     */
    private final LazyProvider sessionProvider;
    /**
     * Supplies the SetStateRalneNixUseCase passed as startRalneNixUseCase.
     */
    private final LazyProvider loggerProvider;
    /**
     * Supplies the RepeatRalneNixUseCase.
     */
    private final LazyProvider dispatcherProvider;
    /**
     * Supplies the OrderIdRelay.
     */
    private final LazyProvider resolverProvider;
    /**
     * Supplies the NetworkStateManager passed as networkStateUseCase.
     */
    private final LazyProvider factoryProvider;
    /**
     * Supplies the UserTypeSupplier, the last argument.
     */
    private final LazyProvider managerProvider;

    /**
     * Only stores the providers and calls none of them, so nothing is resolved until get() runs.
     * The parameter order matches of() and the field list.
     */
    public ComponentProvider(LazyProvider configProvider, LazyProvider clientProvider, LazyProvider modelProvider, LazyProvider paramsProvider, LazyProvider sourceProvider, LazyProvider cacheProvider, LazyProvider storeProvider, LazyProvider requestProvider, LazyProvider responseProvider, LazyProvider policyProvider, LazyProvider handlerProvider, LazyProvider sessionProvider, LazyProvider loggerProvider, LazyProvider dispatcherProvider, LazyProvider resolverProvider, LazyProvider factoryProvider, LazyProvider managerProvider) {
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.modelProvider = modelProvider;
        this.paramsProvider = paramsProvider;
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
        this.requestProvider = requestProvider;
        this.responseProvider = responseProvider;
        this.policyProvider = policyProvider;
        this.handlerProvider = handlerProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.resolverProvider = resolverProvider;
        this.factoryProvider = factoryProvider;
        this.managerProvider = managerProvider;
    }

    public static ComponentProvider of(LazyProvider configProvider, LazyProvider clientProvider, LazyProvider modelProvider, LazyProvider paramsProvider, LazyProvider sourceProvider, LazyProvider cacheProvider, LazyProvider storeProvider, LazyProvider requestProvider, LazyProvider responseProvider, LazyProvider policyProvider, LazyProvider handlerProvider, LazyProvider sessionProvider, LazyProvider loggerProvider, LazyProvider dispatcherProvider, LazyProvider resolverProvider, LazyProvider factoryProvider, LazyProvider managerProvider) {
        return new ComponentProvider(configProvider, clientProvider, modelProvider, paramsProvider, sourceProvider, cacheProvider, storeProvider, requestProvider, responseProvider, policyProvider, handlerProvider, sessionProvider, loggerProvider, dispatcherProvider, resolverProvider, factoryProvider, managerProvider);
    }

    /**
     * Parameter names do not always match their types: remote takes the AppSettings, model the
     * NetworkService and source the Router. The order mirrors the OrderListViewModel constructor
     * argument for argument.
     */
    public static OrderListViewModel createService(AppSettings remote, NetworkService model, Router source, LoginSettingsDao keyValuePutDao, OrderApi observableOrderService, LoginService orderListFetchUser, BookingContract orderListFetchDao, ObservableProvider locationRequestFactory, ObservableSink toBookingMapper, ModeRalneNixUseCase isRalneNixUseCase, TextSupplier resourceProvider, RideStateUseCase isRalneNixStartedUseCase, SetStateRalneNixUseCase startRalneNixUseCase, RepeatRalneNixUseCase repeatRalneNixUseCase, OrderIdRelay orderIdRelay, NetworkStateManager networkStateUseCase, UserTypeSupplier userTypeUseCase) {
        return new OrderListViewModel(remote, model, source, keyValuePutDao, observableOrderService, orderListFetchUser, orderListFetchDao, locationRequestFactory, toBookingMapper, isRalneNixUseCase, resourceProvider, isRalneNixStartedUseCase, startRalneNixUseCase, repeatRalneNixUseCase, orderIdRelay, networkStateUseCase, userTypeUseCase);
    }

    @Override
    public OrderListViewModel get() {
        // A provider bound to the wrong type fails here with ClassCastException on the first
        // get(), not when the factory is built. Adding a dependency means changing the fields, the
        // constructor, of(), createService and this call together, keeping one order.
        return createService((AppSettings) this.configProvider.get(), (NetworkService) this.clientProvider.get(), (Router) this.modelProvider.get(), (LoginSettingsDao) this.paramsProvider.get(), (OrderApi) this.sourceProvider.get(), (LoginService) this.cacheProvider.get(), (BookingContract) this.storeProvider.get(), (ObservableProvider) this.requestProvider.get(), (ObservableSink) this.responseProvider.get(), (ModeRalneNixUseCase) this.policyProvider.get(), (TextSupplier) this.handlerProvider.get(), (RideStateUseCase) this.sessionProvider.get(), (SetStateRalneNixUseCase) this.loggerProvider.get(), (RepeatRalneNixUseCase) this.dispatcherProvider.get(), (OrderIdRelay) this.resolverProvider.get(), (NetworkStateManager) this.factoryProvider.get(), (UserTypeSupplier) this.managerProvider.get());
    }
}
