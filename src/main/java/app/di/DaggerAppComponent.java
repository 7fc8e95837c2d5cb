/*
 * Builds the application's object graph by hand in the form Dagger generates, starting from the
 * Context the Builder takes. initialize fills every Provider field with a lambda or factory that
 * calls the modules only when get() runs; some are wrapped in SingletonProvider.provider, and the
 * bare lambdas build a new object on every get(). Activities, fragments and services reach the
 * graph through injectMembers, which the injector map keyed by class name hands out, and view
 * models come from viewModelFactory, which looks up a builder by class name. The AppComponent
 * getters and the two inject methods serve the application object, the push worker and other
 * callers.
 */
package app.di;

import app.book.account.BookingContract;
import app.book.account.BookingOrderPresenter;
import app.book.account.MainPresenterProvider;
import app.book.payment.RalneNixStateProvider;
import app.booking.PassengerNameUpdater;
import app.booking.PaymentOfferSourceFactory;
import app.booking.usecase.CreateTripsUseCaseImpl;
import app.booking.usecase.GetFlexibleServicesUseCaseImpl;
import app.booking.usecase.GetPassengersUseCaseImpl;
import app.booking.usecase.OrderRequestBuilder;
import app.di3.ValidationModelFactory;
import app.di3.ValidationModule;
import app.lanvovio.AdditionalAddressVisibilityRule;
import app.lanvovio.InternalNumberVisibilityRule;
import app.lanvovio.ObserveRideVisibilityRule;
import app.lanvovio.SwitchAndTableGreetingMapper;
import app.phone.AdditionalPhoneSplitter;
import app.phone.ContextPhoneProvider;
import app.provider.BoolPairCalculator;
import app.provider.BookPaymentUseCaseImpl;
import app.provider.ChangeDeltaProvider;
import app.provider.CreatePaymentDataUseCaseImpl;
import app.provider.PaymentMethodValidatorProvider;
import app.provider.ProfileProvider;
import app.provider.SignedDeltaProvider;
import app.provider.SumPriceCalculator;
import app.session.SessionFactory;
import app.feature.FeatureFactory;
import app.lanvovio.CostCenterPagingRepository2;
import app.lanvovio.Error5xxSignal;
import booking.passenger.PassengerDialogFragment;
import booking.passenger.PassengerEditViewModel;
import app.usecase.DefaultUserIdProvider;
import app.usecase.UserTypeUseCaseFactory;
import app.creator.CreatorProvider;
import booksuccess.BookSuccessViewModelFactory;
import app.validation.CompositeValidator;
import app.version.PriceFormatterProvider;
import book.passengers.DefaultMinButtonEnableUseCase;
import book.passengers.DefaultPassengerCountProvider;
import book.passengers.DefaultPassengerVisibilityPolicy;
import booking.passengers.ValidationPresenterFactory;
import di.providers.LoginSettingsHolderFactory;
import di.providers.LoginSettingsManagerFactory;
import di.providers.LoginSettingsReaderFactory;
import di.providers.ObservableProvider;
import di.providers.SaveOrderRepositoryFactory;
import di.providers.SaveOrderStore;
import di.providers.StringProviderFactory;
import di.providers.StringSupplier;
import orders.OrderHolder;
import orders.OrderHolderFactory;
import ralnenix.ModeRalneNixUseCaseImpl;
import ru.belrolia.iwayapp.domain.model.book.book.ValidationModel;
import app.book.account.FeedbackRepository;
import app.book.account.PaymentPresenterProvider;
import app.data.DataSource;
import app.data.ServiceFactory;
import app.navigation.Router;
import app.selderex.AuthRepositoryFactory;
import app.selderex.ProfileRepositoryFactory;
import app.selderex.SettingsRepositoryFactory;
import ru.belrolia.iwayapp.ui.modules.main.MainPresenterFactory;
import ru.belrolia.iwayapp.ui.modules.main.MainViewModel2;
import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.api.AppApi;
import app.api.ChatApi;
import app.api.OrderApi;
import app.book.account.BookLoginController;
import app.book.account.LoginService;
import app.book.account.TripRepositoryImpl;
import app.book.account.TripSearchRepository;
import app.dao.CarDao;
import app.dao.DispatcherDao;
import app.dao.DriverDao;
import app.dao.LoginSettingsDao;
import app.dao.MyBookingDao;
import app.dao.OrderRequestDao;
import app.dao.PushRecordDao;
import app.dao.TripDao;
import app.dao.TripStatisticDao;
import app.di3.BookmarkDaoFactory;
import app.di3.CacheDaoFactory;
import app.di3.ChapterDaoFactory;
import app.di3.CiceroneModule;
import app.di3.CoreModule;
import app.di3.DaoModule;
import app.di3.GsonFactory;
import app.di3.GsonModule;
import app.di3.NetworkModule2;
import app.di3.PageDaoFactory;
import app.di3.RemoteSyncFactory;
import app.di3.RepositoryFactory;
import app.di3.ServiceModule;
import app.di3.WebServiceProviderFactory;
import app.messaging.AgoraRtmClientFactory;
import app.messaging.ChatManager;
import app.messaging.ConnectivityChecker;
import app.messaging.ConnectivityStateTracker;
import app.messaging.Error5xxManager;
import app.messaging.NetworkService;
import app.messaging.PushNotificationHandler;
import app.platform.FirebaseRouterInjector;
import app.book.account.ProfilePresenterProvider;
import app.messaging.NetworkStateManager;
import app.network.AuthHeaderInterceptor;
import app.network.AuthorizationInterceptor;
import app.prefs.AppSettings;
import app.remote.ObservableTrigger;
import app.resources.ApplicationInjector;
import app.trip3.ChatRtmLoginUseCase;
import app.trip3.ResetSubject;
import app.version.SingleSupplier;
import app.version.WebServiceClientProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.ui.base.BaseViewModelFragment;
import app.ui.base.InsetsViewModelFragment;
import base.BaseObserveActivity_MembersInjector;
import base.BaseRoutingActivity_MembersInjector;
import base.BaseViewModelFragment_MembersInjector;
import base.InsetsViewModelFragment_MembersInjector;
import dispatch.DispatchingAndroidInjector;
import ru.belrolia.iwayapp.ui.modules.base.BaseObserveActivity;
import ru.belrolia.iwayapp.ui.modules.base.BaseRoutingActivity;
import ui.bottomsheet.BaseInjectableBottomSheet;
import cn.c_2;
import com.google.gson.Gson;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import en.SingletonProvider;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;
import profile.ProfileSettingsViewModel;
import retrofit2.Retrofit;
import app.remote.ObservableServiceFactory;
import app.remote.MultiDependencyFactory;
import app.remote.RemoteServiceFactory;
import app.notification.StreamProvider;
import app.data.ModuleFactory;
import notifications.NotificationsViewModelFactory;
import app.platform.LocationProvider3;
import app.report.BugReportRepository;
import app.messaging.FileImageSaver;
import reportbug.ReportBugViewModelFactory;
import app.book.login.BookLoginFragment;
import app.phone.PhoneNormalizer;
import app.platform.SmartLockCredentials;
import app.phone.PhoneSubject;
import di.providers.ObservableSink;
import di.providers.ProvidedInstanceFactory;
import di.providers.LoginSettingsRepositoryFactory;
import di.providers.BookingSyncManagerFactory;
import app.book.account.CountryCodeResolver;
import app.navigation.ScreenNavigator;
import app.phoneinput.SettingsPresenterFactory;
import recaptcha.RecaptchaRepositoryImpl;
import recaptcha.UserDetectRepositoryImpl;
import ru.belrolia.iwayapp.IwayApplication;
import ru.belrolia.iwayapp.core.local.IwayDatabase;
import ru.belrolia.iwayapp.core.remote.BookWebServiceProvider;
import ru.belrolia.iwayapp.core.remote.WebServiceProvider;
import ru.belrolia.iwayapp.domain.model.AppVersion;
import ru.belrolia.iwayapp.services.FirebaseMessagingRouterService;
import ru.belrolia.iwayapp.services.LocaleChangedReceiver;
import ru.belrolia.iwayapp.utils.workers.PushWorker;
import ya.m_2;

/**
 * The application's object graph, written in the form Dagger generates: each object is made through
 * the modules in app/di3 and their factories, the singletons are held in DoubleCheck providers
 * (SingletonProvider).
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Module instances whose provide and get methods the providers call; each is made once, with the
   * component, and shared by all providers.
   */
  private final CoreModule coreModule = new CoreModule();

  private final DaoModule daoModule = new DaoModule();

  private final GsonModule gsonModule = new GsonModule();

  private final NetworkModule2 networkModule2 = new NetworkModule2();

  private final ServiceModule serviceModule = new ServiceModule();

  private final CiceroneModule ciceroneModule = new CiceroneModule();

  /**
   * Holds the Context given to the Builder; every provider that needs a context reads it from
   * here.
   */
  private Provider<Context> applicationProvider;

  private Provider<AppSettings> providePreferenceWrapperProvider;

  /**
   * The one database provider that every DAO below is made from.
   */
  private Provider<IwayDatabase> provideDatabaseProvider;

  private Provider<LocaleChangedReceiver> provideLocaleChangedReceiverProvider;

  /**
   * Wrapped in SingletonProvider, unlike networkServiceProvider below, which builds a new
   * ConnectivityChecker on each get().
   */
  private Provider<NetworkStateManager> networkStateManagerProvider;

  private Provider<NetworkService> networkServiceProvider;

  /**
   * The router that most view models and presenters in this graph receive.
   */
  private Provider<m_2> routerProvider;

  private Provider<navigation.NavigatorHolder> navigatorHolderProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * The driver and book HTTP stacks are built alike, each with its own client, interceptor,
   * Retrofit and base URL; only the Gson and the settings are common to both.
   */
  private Provider<OkHttpClient> provideDriverHttpClientProvider;

  private Provider<Retrofit> provideDriverRetrofitProvider;

  private Provider<WebServiceProvider> provideWebServiceProvider;

  private Provider<OkHttpClient> provideBookHttpClientProvider;

  private Provider<Retrofit> provideBookRetrofitProvider;

  private Provider<BookWebServiceProvider> provideBookWebServiceProvider;

  private Provider<TripDao> provideTripDaoProvider;

  private Provider<TripStatisticDao> provideTripStatisticDaoProvider;

  private Provider<OrderRequestDao> provideOrderRequestDaoProvider;

  private Provider<PushRecordDao> providePushRecordDaoProvider;

  private Provider<LoginSettingsDao> provideLoginSettingsDaoProvider;

  /**
   * A bare lambda: each get() makes a new AgoraRtmClientFactory, so every caller that asks
   * receives its own instance.
   */
  private Provider<ChatManager> chatManagerProvider;

  /**
   * Set from ResetSubject::new inside SingletonProvider.provider; read both by the chat API's
   * factory and by each ChatViewModel.
   */
  private Provider<ChatRtmLoginUseCase> chatRtmLoginUseCaseProvider;

  private Provider<ChatApi> provideChatRepositoryProvider;

  private Provider<ObservableTrigger> observableTriggerProvider;

  private Provider<AppApi> provideHomeRepositoryProvider;

  private Provider<Error5xxManager> error5xxManagerProvider;

  private Provider<OrderApi> provideBookRepositoryProvider;

  /**
   * A bare lambda: each get() builds a new BookLoginController over the order API, the login
   * settings DAO and the settings.
   */
  private Provider<LoginService> loginServiceProvider;

  private Provider<TripSearchRepository> tripSearchRepositoryProvider;

  /**
   * A bare lambda: the profile screen's view model and injectIwayApplication each receive a newly
   * built ProfileSettingsViewModel.
   */
  private Provider<ProfileSettingsViewModel> profileSettingsViewModelProvider;

  private Provider<SingleSupplier<AppVersion>> appVersionLoaderProvider;

  private Provider<ObservableSink> currentUserNameProvider;

  /**
   * Read both by the login code view model and by each PushNotificationHandler.
   */
  private Provider<PhoneSubject> phoneSubjectProvider;

  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  /**
   * The unread-offers source that NotificationsViewModel, MainViewModel2 and MainViewModel all
   * receive.
   */
  private Provider<DataSource<Boolean>> unreadOffersProvider;

  /**
   * The validation model read by the booking presenter and by the booking step view models.
   */
  private Provider<ValidationModel> validationModelProvider;

  private Provider<SaveOrderStore> saveOrderStoreProvider;

  private Provider<OrderHolder> orderHolderProvider;

  private Provider<ObservableProvider> accountNameChangesProvider;

  /**
   * Filled with bookingOrderPresenter(), which is why BookFindViewModel may cast what it returns
   * back to BookingOrderPresenter.
   */
  private Provider<BookingContract> bookingContractProvider;

  /**
   * Read by the trip history view model and by SelderexMilesViewModel.
   */
  private Provider<app.selderex.SelderexMilesStore> selderexMilesStoreProvider;

  /**
   * Read by the main view model and by both notification view models.
   */
  private Provider<app.remote.ObservableToggle> ridesNotificationsOpenProvider;

  /**
   * Private: only Builder.build creates a component, and only after a Context was given.
   */
  private DaggerAppComponent(Context application) {
    initialize(application);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters where a provider is passed as a bound method reference such as
   * provideDatabaseProvider::get: Java reads the field when the reference is made, so that field
   * must already be set or a NullPointerException is thrown here. Bare lambdas read the fields
   * only when get() runs, so their order is free.
   */
  private void initialize(Context application) {
    this.applicationProvider = InstanceFactory.create(application);
    this.providePreferenceWrapperProvider = SingletonProvider.provider(
        () -> Preconditions.checkNotNullFromProvides(coreModule.providePreferenceWrapper()));
    // The database is opened only when first asked for, through the application Context.
    this.provideDatabaseProvider = SingletonProvider.provider(
        () -> Preconditions.checkNotNullFromProvides(coreModule.provideDatabase(applicationProvider.get())));
    this.provideLocaleChangedReceiverProvider = SingletonProvider.provider(
        () -> Preconditions.checkNotNullFromProvides(coreModule.provideLocaleChangedReceiver()));
    this.networkStateManagerProvider = SingletonProvider.provider(
        () -> new ConnectivityStateTracker(applicationProvider.get()));
    // No SingletonProvider here, so every get() yields a new checker.
    this.networkServiceProvider = () -> new ConnectivityChecker(applicationProvider.get());
    // Each get() calls ciceroneModule.getRouter() again and casts the result to m_2.
    this.routerProvider = () -> (m_2) ciceroneModule.getRouter();
    this.navigatorHolderProvider = SingletonProvider.provider(
        () -> new navigation.NavigatorHolder(ciceroneModule.getNavigatorHolder()));
    // GsonFactory.create already returns a provider, so it is wrapped as it stands.
    this.provideGsonProvider = SingletonProvider.provider(GsonFactory.create(gsonModule));

    // The driver client: WebServiceProvider on driver_url.
    this.provideDriverHttpClientProvider = SingletonProvider.provider(
        () -> networkModule2.provideDriverHttpClient(applicationProvider.get(),
            networkModule2.provideTokenInterceptor(providePreferenceWrapperProvider.get())));
    // Joins the driver client, the shared Gson and the base URL that provideDriverUrl reads
    // through the Context.
    this.provideDriverRetrofitProvider = SingletonProvider.provider(
        () -> networkModule2.provideDriverRetrofit(provideDriverHttpClientProvider.get(),
            provideGsonProvider.get(), networkModule2.provideDriverUrl(applicationProvider.get())));
    // Takes provideDriverRetrofitProvider::get, so that field has to be set first, as it is just
    // above.
    this.provideWebServiceProvider = SingletonProvider.provider(
        WebServiceProviderFactory.create(networkModule2, provideDriverRetrofitProvider::get));

    // The book client: BookWebServiceProvider on trans_url.
    this.provideBookHttpClientProvider = SingletonProvider.provider(
        () -> networkModule2.provideBookHttpClient(applicationProvider.get(),
            networkModule2.provideBookInterceptor(providePreferenceWrapperProvider.get())));
    // Joins the book client, the shared Gson and the base URL that provideTransUrl reads through
    // the Context.
    this.provideBookRetrofitProvider = SingletonProvider.provider(
        () -> networkModule2.provideBookRetrofit(provideBookHttpClientProvider.get(),
            provideGsonProvider.get(), networkModule2.provideTransUrl(applicationProvider.get())));
    // Wraps the book Retrofit; the order API and the cost centre paging repository are the callers
    // of this web service.
    this.provideBookWebServiceProvider = SingletonProvider.provider(
        () -> networkModule2.provideBookWebServiceProvider(provideBookRetrofitProvider.get()));

    // The four DAO providers get the database as a method reference and are not wrapped in
    // SingletonProvider.
    this.provideTripDaoProvider = ChapterDaoFactory.create(daoModule, provideDatabaseProvider::get);
    this.provideTripStatisticDaoProvider = BookmarkDaoFactory.create(daoModule, provideDatabaseProvider::get);
    this.provideOrderRequestDaoProvider = CacheDaoFactory.create(daoModule, provideDatabaseProvider::get);
    this.providePushRecordDaoProvider = PageDaoFactory.create(daoModule, provideDatabaseProvider::get);
    // daoModule.provideParkingDao supplies the login settings DAO; as a bare lambda, each get()
    // asks the module again, and a null return fails checkNotNullFromProvides with a
    // NullPointerException.
    this.provideLoginSettingsDaoProvider =
        () -> Preconditions.checkNotNullFromProvides(daoModule.provideParkingDao(provideDatabaseProvider.get()));

    this.chatManagerProvider = () -> new AgoraRtmClientFactory(applicationProvider.get());
    // Inside SingletonProvider.provider, built from the no-argument constructor.
    this.chatRtmLoginUseCaseProvider = SingletonProvider.provider(ResetSubject::new);
    // The chat API's factory receives five providers as method references, all set above; its
    // chatManagerProvider::get can hand it a new chat client on each call.
    this.provideChatRepositoryProvider = SingletonProvider.provider(RepositoryFactory.create(serviceModule,
        applicationProvider::get, provideWebServiceProvider::get, chatManagerProvider::get,
        providePreferenceWrapperProvider::get, chatRtmLoginUseCaseProvider::get));
    // The trigger read by the home repository, both notification view models and both main view
    // models.
    this.observableTriggerProvider = SingletonProvider.provider(
        () -> ObservableServiceFactory.newService(provideWebServiceProvider.get()));
    // The home repository (AppApi) joins the driver web service, the settings, the chat API, the
    // push record DAO, three DAOs made on demand from the database, the statistics DAO and the
    // trigger; most screens below read it.
    this.provideHomeRepositoryProvider = SingletonProvider.provider(RemoteSyncFactory.create(networkModule2,
        provideWebServiceProvider::get, providePreferenceWrapperProvider::get,
        provideChatRepositoryProvider::get, providePushRecordDaoProvider::get,
        () -> daoModule.provideDispatcherDao(provideDatabaseProvider.get()),
        () -> daoModule.provideDriverDao(provideDatabaseProvider.get()),
        () -> daoModule.provideCarDao(provideDatabaseProvider.get()),
        provideTripStatisticDaoProvider::get, observableTriggerProvider::get));
    // One Error5xxManager over the application context, passed to the order API and to the 5xx
    // signals of the paging sources.
    this.error5xxManagerProvider = SingletonProvider.provider(() -> new Error5xxManager(applicationProvider.get()));
    // The order API is built from both web services, the booking and order request DAOs, the 5xx
    // manager and the settings.
    this.provideBookRepositoryProvider = SingletonProvider.provider(
        () -> networkModule2.provideBookRepository(provideBookWebServiceProvider.get(),
            provideWebServiceProvider.get(), daoModule.provideMyBookingDao(provideDatabaseProvider.get()),
            provideOrderRequestDaoProvider.get(), error5xxManagerProvider.get(),
            providePreferenceWrapperProvider.get()));
    // Each login service reads the order API, the login settings DAO and the settings through
    // their providers.
    this.loginServiceProvider = () -> new BookLoginController(provideBookRepositoryProvider.get(),
        provideLoginSettingsDaoProvider.get(), providePreferenceWrapperProvider.get());
    // TripRepositoryImpl reads the home repository, the trip DAO and a newly built connectivity
    // checker.
    this.tripSearchRepositoryProvider = SingletonProvider.provider(
        () -> new TripRepositoryImpl(provideHomeRepositoryProvider.get(), provideTripDaoProvider.get(),
            networkServiceProvider.get()));
    this.profileSettingsViewModelProvider = () -> new ProfileSettingsViewModel(
        providePreferenceWrapperProvider.get(), routerProvider.get(), provideDatabaseProvider.get(),
        provideChatRepositoryProvider.get(), tripSearchRepositoryProvider.get());
    // WebServiceClientProvider.of receives the web service as a method reference; its get becomes
    // this field's provider.
    this.appVersionLoaderProvider = WebServiceClientProvider.of(provideWebServiceProvider::get)::get;
    // Built by ProvidedInstanceFactory::create inside SingletonProvider.provider.
    this.currentUserNameProvider = SingletonProvider.provider(ProvidedInstanceFactory::create);
    // Built from the no-argument PhoneSubject constructor inside SingletonProvider.provider.
    this.phoneSubjectProvider = SingletonProvider.provider(PhoneSubject::new);
    // PaymentPresenterProvider.newInstance builds the feedback repository from the home
    // repository, the user DAO, the trip DAO and the settings.
    this.feedbackRepositoryProvider = SingletonProvider.provider(() -> PaymentPresenterProvider.newInstance(
        provideHomeRepositoryProvider.get(), daoModule.provideUserDao(provideDatabaseProvider.get()),
        provideTripDaoProvider.get(), providePreferenceWrapperProvider.get()));
    // ServiceFactory.createInstance builds the unread-offers source from the driver web service
    // and the settings.
    this.unreadOffersProvider = SingletonProvider.provider(() -> ServiceFactory.createInstance(
        provideWebServiceProvider.get(), providePreferenceWrapperProvider.get()));

    // The booking form: one presenter holds the four step models that its screens share.
    this.validationModelProvider = SingletonProvider.provider(ValidationModelFactory.create(new ValidationModule()));
    // The order store is built over the task DAO of the database.
    this.saveOrderStoreProvider = SingletonProvider.provider(() -> SaveOrderRepositoryFactory.newInstance(
        daoModule.provideTaskDao(provideDatabaseProvider.get())));
    // Made by OrderHolderFactory::create; the booking presenter, the success screen and the
    // payment result presenter all read this provider.
    this.orderHolderProvider = SingletonProvider.provider(OrderHolderFactory::create);
    // accountNameSupplier() runs once, inside the wrapped lambda, so the string provider made here
    // wraps that one supplier; LoginViewModel of booking2 gets a separate supplier of its own.
    this.accountNameChangesProvider = SingletonProvider.provider(() -> StringProviderFactory.newInstance(
        accountNameSupplier()));
    // A method reference to bookingOrderPresenter(); the booking screens all read this provider.
    this.bookingContractProvider = SingletonProvider.provider(this::bookingOrderPresenter);

    // The loyalty miles store that the trip history and the loyalty screen share.
    this.selderexMilesStoreProvider = SingletonProvider.provider(() -> app.selderex.AuthRepositoryFactory.createRepository(
        provideHomeRepositoryProvider.get(), daoModule.provideVehicleDao(provideDatabaseProvider.get()),
        providePreferenceWrapperProvider.get()));
    // Whether the rides notifications tab is open: one instance for the main screen and the notifications tab.
    this.ridesNotificationsOpenProvider = SingletonProvider.provider(app.remote.SingletonFactory::create);
  }

  /**
   * The injectors that the activities, fragments and services ask for, keyed by class name (the
   * string-keyed map of dagger-android), each handing the instance to injectMembers.
   */
  private Map<String, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfStringOfAndProviderOfAndroidInjectorFactoryOf() {
    // Each call builds a new map.
    Map<String, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
    // The factory ignores the instance given to create; the injector it returns passes whatever it
    // is asked to inject to injectMembers.
    AndroidInjector.Factory<Object> factory = instance -> this::injectMembers;
    // One entry per name in INJECTED_CLASSES; a class not listed there gets no injector from this
    // map.
    for (String name : INJECTED_CLASSES) {
      // Every key gets the same factory, so the class name decides only whether injection is
      // offered; what gets set follows from the type checks in injectMembers.
      map.put(name, () -> factory);
    }
    return map;
  }

  /** Every activity, fragment, bottom sheet and service that asks for injection (base classes that inject). */
  private static final String[] INJECTED_CLASSES = {
      "app.auth.code.InputCodeFragment",
      "app.book.login.BookLoginFragment",
      "app.book.payment.PaymentFragment",
      "app.bookfind.viewmodel.BookFindAdditionalAddressDialog",
      "app.booking.ui.BookFindAddressDialog",
      "app.booksuccess.BookSuccessFragment",
      "app.creator.PdfViewFragment",
      "app.di4.NotificationFragment",
      "app.factory.BrisaNexFragment",
      "app.feature.CostCenterFragment",
      "app.feedback.success.FeedbackSuccessFragment",
      "app.loyalty.LoyaltiesFragment",
      "app.notification.NotificationFragment",
      "app.phoneinput.PhoneInputFragment",
      "app.prebook.find.PreBookFindFragment",
      "app.profile.ChangeProfileFragment",
      "app.rides.MyRidesFragment",
      "app.session.AdditionallyFragment",
      "app.session.ParkingInfoAdditionallyDialog",
      "app.transfer.MeetingPointFragment",
      "app.transfer.TransferDetailsFragment",
      "app.trips.AllTransfersFragment",
      "bookfind.BookFindAddressFragment",
      "booking.BookChangeFragment",
      "booking.passenger.PassengerDialogFragment",
      "booking.passengers.PassengerFragment",
      "brisanex.BrisaNexFragment",
      "chat.ConnectChatFragment",
      "feedback3.TransferDetailsReviewFragment",
      "geography.GeographyStatisticFragment",
      "injection.OrderListFragment",
      "onboarding.OnboardingFragment",
      "payment2.FailureSelderexPayFragment",
      "payment2.PaymentFailureFragment",
      "profile.ProfileSettingsFragment",
      "reels.ReelsFragment",
      "reportbug.ReportBugFragment",
      "ru.belrolia.iwayapp.ui.modules.booktransfer.find.BookFindFragment",
      "ru.belrolia.iwayapp.ui.modules.chat.activities.ChatActivity",
      "ru.belrolia.iwayapp.ui.modules.chat.activities.ChatPushHandleActivity",
      "ru.belrolia.iwayapp.ui.modules.chat.activities.MyConversationActivity",
      "ru.belrolia.iwayapp.ui.modules.login.LoginActivity",
      "ru.belrolia.iwayapp.ui.modules.main.MainActivity",
      "ru.belrolia.iwayapp.ui.modules.main.MainFragment",
      "ru.belrolia.iwayapp.services.FirebaseMessagingRouterService",
      "ru.belrolia.iwayapp.ui.modules.transfer.details.push.TransferDetailActivity",
      "selderex.ui.SelderexCardInfoFragment",
      "trips.history.HistoryTripsFragment",
      "ui.accounts.AccountsDialog",
      "ui.support.SupportFragment",
  };


  /**
   * Each call builds a fresh class-name map and wraps the injector made by
   * DispatchingAndroidInjector_Factory.newInstance, with no class-keyed entries.
   */
  private c_2<Object> dispatchingAndroidInjectorOfObject() {
    return new c_2<Object>(DispatchingAndroidInjector_Factory.newInstance(
        Collections.emptyMap(), mapOfStringOfAndProviderOfAndroidInjectorFactoryOf()));
  }

  /** Sets the @Inject fields that the instance's base classes declare, through their members-injectors. */
  private void injectMembers(Object instance) {
    // The checks are separate ifs, not else-ifs: an instance that matches several types gets each
    // injection in turn, in this order.
    if (instance instanceof BaseRoutingActivity) {
      BaseRoutingActivity_MembersInjector.injectNavigationHolder((BaseRoutingActivity) instance, navigatorHolderProvider.get());
      // A new dispatching injector for the activity's fragments, over a newly built class-name
      // map.
      BaseRoutingActivity_MembersInjector.injectFragmentInjector((BaseRoutingActivity) instance,
          new DispatchingAndroidInjector<Object>(DispatchingAndroidInjector_Factory.newInstance(
              Collections.emptyMap(), mapOfStringOfAndProviderOfAndroidInjectorFactoryOf())));
    }
    // Bottom sheets get their own injector for child fragments.
    if (instance instanceof BaseInjectableBottomSheet) {
      ((BaseInjectableBottomSheet) instance).childFragmentInjector = dispatchingAndroidInjectorOfObject();
    }
    // Each viewModelFactory() call builds a new map and factory, so every screen injected here
    // gets a factory of its own.
    if (instance instanceof app.booking.ui.BookFindAddressDialog) {
      ((app.booking.ui.BookFindAddressDialog) instance).viewModelFactory = viewModelFactory();
    }
    if (instance instanceof app.bookfind.viewmodel.BookFindAdditionalAddressDialog) {
      ((app.bookfind.viewmodel.BookFindAdditionalAddressDialog) instance).viewModelFactory = viewModelFactory();
    }
    if (instance instanceof ui.accounts.AccountsDialog) {
      ((ui.accounts.AccountsDialog) instance).viewModelFactory = viewModelFactory();
    }
    // A new SmartLockCredentials over the application context for each injected login fragment.
    if (instance instanceof BookLoginFragment) {
      ((BookLoginFragment) instance).setCredentialService(new SmartLockCredentials(applicationProvider.get()));
    }
    if (instance instanceof PassengerDialogFragment) {
      ((PassengerDialogFragment) instance).setViewModelFactory(viewModelFactory());
    }
    if (instance instanceof FirebaseMessagingRouterService) {
      // Each injected messaging service gets a new PushNotificationHandler with a newly built
      // MainViewModel2, the settings, a presenter over the push record DAO and the phone subject.
      FirebaseRouterInjector.injectRouter((FirebaseMessagingRouterService) instance, new PushNotificationHandler(
          applicationProvider.get(), mainViewModel2(), providePreferenceWrapperProvider.get(),
          ProfilePresenterProvider.newInstance(providePushRecordDaoProvider.get()), phoneSubjectProvider.get()));
    }
    if (instance instanceof ru.belrolia.iwayapp.ui.modules.main.MainActivity) {
      // The receiver comes from unreadMessageCountBroadcastReceiver(), a new one per injection.
      ru.belrolia.iwayapp.ui.modules.main.MainActivityMembersInjector.injectUnreadReceiver(
          (ru.belrolia.iwayapp.ui.modules.main.MainActivity) instance, unreadMessageCountBroadcastReceiver());
    }
    if (instance instanceof BaseObserveActivity) {
      // Activities that observe a view model get the same kind of factory as the fragments below.
      BaseObserveActivity_MembersInjector.injectViewModelFactory((BaseObserveActivity) instance, viewModelFactory());
    }
    if (instance instanceof BaseViewModelFragment) {
      BaseViewModelFragment_MembersInjector.injectViewModelFactory((BaseViewModelFragment) instance, viewModelFactory());
    }
    if (instance instanceof InsetsViewModelFragment) {
      InsetsViewModelFragment_MembersInjector.injectViewModelFactory((InsetsViewModelFragment) instance, viewModelFactory());
    }
  }

  /** The view models that the injected screens ask their factory for, keyed by class name. */
  private Map<String, javax.inject.Provider<? extends ViewModel>> mapOfViewModelProviders() {
    // Keys must equal the view model class's getName(), since viewModelFactory looks them up by
    // it; a name that doesn't match makes create throw. Each value builds a new view model on
    // every call.
    Map<String, javax.inject.Provider<? extends ViewModel>> map = new HashMap<>();
    // LoginViewModel of the login package takes the rating screen from ScreenNavigator.INSTANCE
    // besides the router.
    map.put("login.LoginViewModel",
        () -> new login.LoginViewModel(routerProvider.get(), ScreenNavigator.INSTANCE.ratingScreen()));
    // The phone input view model gets a new country code resolver over the home repository and two
    // new repositories over the driver web service.
    map.put("app.phoneinput.PhoneInputViewModel", () -> SettingsPresenterFactory.newInstance(
        new CountryCodeResolver(provideHomeRepositoryProvider.get()),
        new UserDetectRepositoryImpl(provideWebServiceProvider.get()),
        new RecaptchaRepositoryImpl(provideWebServiceProvider.get()), routerProvider.get(),
        networkServiceProvider.get(), providePreferenceWrapperProvider.get()));
    // The code input view model shares the phone subject with the push handler and the user name
    // sink with the other login screens.
    map.put("app.auth.code.LoginViewModel", () -> new app.auth.code.LoginViewModel(applicationProvider.get(),
        routerProvider.get(), provideHomeRepositoryProvider.get(), providePreferenceWrapperProvider.get(),
        currentUserNameProvider.get(), networkServiceProvider.get(),
        new UserDetectRepositoryImpl(provideWebServiceProvider.get()), phoneSubjectProvider.get(),
        new RecaptchaRepositoryImpl(provideWebServiceProvider.get())));
    // A new PhoneNormalizer for each booking login view model.
    map.put("app.book.login.BookLoginViewModel", () -> new app.book.login.BookLoginViewModel(routerProvider.get(),
        loginServiceProvider.get(), new PhoneNormalizer(), currentUserNameProvider.get(),
        providePreferenceWrapperProvider.get()));
    // The same builder that each push handler uses.
    map.put("ru.belrolia.iwayapp.ui.modules.main.MainViewModel2", this::mainViewModel2);
    map.put("brisanex.BrisaNexPresenter", () -> new brisanex.BrisaNexPresenter(routerProvider.get()));
    // The success screen gets a user type use case made from the settings and the login settings
    // DAO, besides the order store, the order holder and both repositories.
    map.put("app.booksuccess.BookSuccessViewModel", () -> BookSuccessViewModelFactory.newInstance(routerProvider.get(),
        saveOrderStoreProvider.get(), loginServiceProvider.get(), provideLoginSettingsDaoProvider.get(),
        UserTypeUseCaseFactory.createUseCase(providePreferenceWrapperProvider.get(), provideLoginSettingsDaoProvider.get()),
        orderHolderProvider.get(), provideHomeRepositoryProvider.get(), provideBookRepositoryProvider.get()));
    map.put("app.creator.PdfViewPresenter", () -> CreatorProvider.create(routerProvider.get()));
    map.put("booking.BookingViewModel", () -> new booking.BookingViewModel(routerProvider.get(),
        providePreferenceWrapperProvider.get(), networkServiceProvider.get(),
        daoModule.provideMyBookingDao(provideDatabaseProvider.get()), provideBookRepositoryProvider.get(),
        provideLoginSettingsDaoProvider.get(), networkStateManagerProvider.get()));
    // The booking login view model gets the shared booking contract, validation model and order
    // store, plus a new user id provider and a new account name supplier.
    map.put("app.booking2.LoginViewModel", () -> new app.booking2.LoginViewModel(routerProvider.get(),
        providePreferenceWrapperProvider.get(), bookingContractProvider.get(), currentUserId(),
        new ContextPhoneProvider(applicationProvider.get()), accountNameChangesProvider.get(),
        accountNameSupplier(), currentUserNameProvider.get(),
        LoginSettingsManagerFactory.newInstance(provideLoginSettingsDaoProvider.get(), loginServiceProvider.get()),
        LoginSettingsReaderFactory.newInstance(provideLoginSettingsDaoProvider.get()),
        validationModelProvider.get(), saveOrderStoreProvider.get()));
    // The passengers step gets new default visibility, count and button policies, each made here,
    // with the booking contract and the validation model.
    map.put("booking.passengers.SelectPassengersViewModel", () -> ValidationPresenterFactory.newInstance(
        bookingContractProvider.get(), new DefaultPassengerVisibilityPolicy(), new DefaultPassengerCountProvider(),
        new DefaultMinButtonEnableUseCase(), validationModelProvider.get()));
    map.put("booking.passenger.PassengerEditViewModel", () -> new PassengerEditViewModel(
        bookingContractProvider.get(), provideLoginSettingsDaoProvider.get()));
    // The cost centre screen builds its paging repository over the book web service.
    map.put("app.feature.CostCenterViewModel", () -> {
      // One Error5xxSignal per view model, passed both to the paging repository and to the view
      // model, so the two read the same signal.
      Error5xxSignal observeIs5xx = new Error5xxSignal();
      return FeatureFactory.newInstance(new CostCenterPagingRepository2(provideBookWebServiceProvider.get(),
          currentUserId(), observeIs5xx, error5xxManagerProvider.get()), bookingContractProvider.get(),
          observeIs5xx, routerProvider.get(), networkStateManagerProvider.get());
    });
    // The additional options step gets three new visibility rules, a greeting mapper, two delta
    // providers and a price formatter.
    map.put("app.session.BookAdditionallyViewModel", () -> SessionFactory.createInstance(
        bookingContractProvider.get(), new CountryCodeResolver(provideHomeRepositoryProvider.get()),
        new ObserveRideVisibilityRule(), new AdditionalAddressVisibilityRule(), new InternalNumberVisibilityRule(),
        new SwitchAndTableGreetingMapper(), SignedDeltaProvider.create(), ChangeDeltaProvider.create(),
        PriceFormatterProvider.createFormatter(), routerProvider.get()));
    // The payment step joins the booking contract with a payment offer source over the locale
    // receiver, price helpers, a payment method validator and a profile provider, both over the
    // settings.
    map.put("app.book.payment.PaymentViewModel", () -> RalneNixStateProvider.newInstance(
        bookingContractProvider.get(), PaymentOfferSourceFactory.newInstance(provideLocaleChangedReceiverProvider.get()),
        new SumPriceCalculator(), PriceFormatterProvider.createFormatter(), new BoolPairCalculator(),
        PaymentMethodValidatorProvider.create(providePreferenceWrapperProvider.get()),
        ProfileProvider.create(providePreferenceWrapperProvider.get()), validationModelProvider.get(),
        routerProvider.get()));
    map.put("app.factory.PaymentResultPresenter", () -> new app.factory.PaymentResultPresenter(routerProvider.get(),
        saveOrderStoreProvider.get(), orderHolderProvider.get()));
    // The order summary gets a new price formatter and a new user id provider with the order API
    // and the order store.
    map.put("payment2.OrderSummaryViewModel", () -> new payment2.OrderSummaryViewModel(routerProvider.get(),
        provideBookRepositoryProvider.get(), PriceFormatterProvider.createFormatter(), saveOrderStoreProvider.get(),
        currentUserId(), bookingContractProvider.get()));
    map.put("payment2.PaymentFailureViewModel", () -> new payment2.PaymentFailureViewModel(routerProvider.get()));
    // The cast holds because bookingContractProvider is filled only with bookingOrderPresenter(),
    // in initialize.
    map.put("bookfind.BookFindViewModel", () -> new bookfind.BookFindViewModel(
        (BookingOrderPresenter) bookingContractProvider.get(),
        app.book.account.SeatMapPresenterProvider.newInstance(provideBookRepositoryProvider.get(), bookingContractProvider.get()),
        provideBookRepositoryProvider.get(), providePreferenceWrapperProvider.get(), validationModelProvider.get(),
        book.validation.ServiceFactory.newInstance(provideBookRepositoryProvider.get(), providePreferenceWrapperProvider.get()),
        UserTypeUseCaseFactory.createUseCase(providePreferenceWrapperProvider.get(), provideLoginSettingsDaoProvider.get())));
    // The address search gets a new seat map presenter over the order API and the booking
    // contract.
    map.put("app.booking.ui.AddressSearchViewModel", () -> new app.booking.ui.AddressSearchViewModel(
        app.book.account.SeatMapPresenterProvider.newInstance(provideBookRepositoryProvider.get(), bookingContractProvider.get()),
        bookingContractProvider.get()));
    // The booking contract is passed as both of the view model's first two arguments.
    map.put("app.bookfind.viewmodel.BookFindViewModel", () -> new app.bookfind.viewmodel.BookFindViewModel(
        bookingContractProvider.get(), bookingContractProvider.get()));
    // Trips: history, trip details, meeting point, chat with the driver.
    map.put("trips.history.TripHistoryViewModel", () -> {
      // One trip repository shared by the ticket presenter and the history scheduler of this view
      // model.
      app.driver.TripRepository tripRepository = tripRepository();
      // One persister shared by the ticket presenter and the history scheduler.
      welnelia.WelneLiaPersister assessments = new welnelia.WelneLiaPersister(provideTripDaoProvider.get());
      return new trips.history.TripHistoryViewModel(
          app.book.account.TicketPresenterProvider.newInstance(provideTripDaoProvider.get(),
              daoModule.provideTripHistoryDao(provideDatabaseProvider.get()), tripRepository,
              new app.trip.usecase.GetDriverAndCarForTripUseCase2(carRepository(), driverRepository()), assessments),
          new welnelia.TripHistoryUseCase(provideHomeRepositoryProvider.get(), selderexMilesStoreProvider.get(),
              providePreferenceWrapperProvider.get()),
          new welnelia.HistoryUpdateScheduler(tripRepository, providePreferenceWrapperProvider.get(), assessments),
          selderexMilesStoreProvider.get(), providePreferenceWrapperProvider.get(), new app.flags.BooleanSignal(),
          routerProvider.get(),
          UserTypeUseCaseFactory.createUseCase(providePreferenceWrapperProvider.get(), provideLoginSettingsDaoProvider.get()));
    });
    // Transfer details get new driver and car repositories from driverRepository() and
    // carRepository().
    map.put("app.transfer.TransferDetailsViewModel", () -> new app.transfer.TransferDetailsViewModel(routerProvider.get(),
        tripSearchRepositoryProvider.get(), driverRepository(), carRepository(), feedbackRepositoryProvider.get()));
    map.put("app.transfer.TripPresenter", () -> new app.transfer.TripPresenter(routerProvider.get(),
        networkServiceProvider.get(), tripSearchRepositoryProvider.get()));
    // The chat connection screen reads the chat API, the settings and the router.
    map.put("chat.ConnectChatViewModel", () -> new chat.ConnectChatViewModel(provideChatRepositoryProvider.get(),
        providePreferenceWrapperProvider.get(), routerProvider.get()));
    // ChatViewModel gets its own chat client from chatManagerProvider and a new trip repository
    // from tripRepository().
    map.put("chat.ChatViewModel", () -> new chat.ChatViewModel(routerProvider.get(), applicationProvider.get(),
        chatManagerProvider.get(), providePreferenceWrapperProvider.get(), provideHomeRepositoryProvider.get(),
        provideChatRepositoryProvider.get(), tripRepository(), chatRtmLoginUseCaseProvider.get()));
    // The trip chat presenter gets a new location repository from tripLocationRepository().
    map.put("chat.TripChatPresenter", () -> new chat.TripChatPresenter(routerProvider.get(),
        providePreferenceWrapperProvider.get(), tripLocationRepository(), tripSearchRepositoryProvider.get(),
        provideChatRepositoryProvider.get(), chatManagerProvider.get()));
    // The main screen (MainFragment) and its rides tab.
    map.put("ru.belrolia.iwayapp.ui.modules.main.MainViewModel", this::mainViewModel);
    // A method reference to ridesViewModel(), so each request builds the full set of trip
    // repositories again.
    map.put("app.rides.RidesViewModel", this::ridesViewModel);
    // Tabs: notifications, support, profile (task-tabs).
    map.put("app.notification.NotificationViewModel", () -> {
      // As for the cost centre: one signal per view model, shared by its source and the view
      // model.
      Error5xxSignal observeIs5xx = new Error5xxSignal();
      return StreamProvider.createSource(MultiDependencyFactory.newInstance(provideWebServiceProvider.get(),
          currentUserId(), observeIs5xx, error5xxManagerProvider.get()), observeIs5xx,
          observableTriggerProvider.get(), RemoteServiceFactory.newService(provideWebServiceProvider.get()),
          ridesNotificationsOpenProvider.get(), routerProvider.get());
    });
    map.put("app.di4.NotificationsViewModel", () -> {
      // Same pattern; the source from ModuleFactory.createInstance receives the web service, the
      // settings, a new user id provider, this signal and the 5xx manager.
      Error5xxSignal observeIs5xx = new Error5xxSignal();
      return NotificationsViewModelFactory.newInstance(ModuleFactory.createInstance(provideWebServiceProvider.get(),
          providePreferenceWrapperProvider.get(), currentUserId(), observeIs5xx, error5xxManagerProvider.get()),
          observeIs5xx, observableTriggerProvider.get(), RemoteServiceFactory.newService(provideWebServiceProvider.get()),
          ridesNotificationsOpenProvider.get(), unreadOffersProvider.get(), providePreferenceWrapperProvider.get(),
          routerProvider.get());
    });
    // The support screen gets new phone and location providers over the application context.
    map.put("ui.support.SupportViewModel", () -> new ui.support.SupportViewModel(
        new ContextPhoneProvider(applicationProvider.get()), new LocationProvider3(applicationProvider.get()),
        routerProvider.get()));
    // The same bare provider that injectIwayApplication uses, so each request makes a new view
    // model.
    map.put("profile.ProfileSettingsViewModel", profileSettingsViewModelProvider::get);
    map.put("app.profile.ChangeProfileViewModel", () -> new app.profile.ChangeProfileViewModel(
        provideHomeRepositoryProvider.get(), routerProvider.get(), currentUserNameProvider.get(),
        networkServiceProvider.get()));
    // The bug report screen gets a new repository over the driver web service and a new image
    // saver.
    map.put("reportbug.ReportBugViewModel", () -> ReportBugViewModelFactory.newInstance(
        new BugReportRepository(provideWebServiceProvider.get()), new FileImageSaver(applicationProvider.get()),
        routerProvider.get()));
    // Accounts sheet
    map.put("ui.accounts.AccountsViewModel", () -> new ui.accounts.AccountsViewModel(providePreferenceWrapperProvider.get(),
        LoginSettingsRepositoryFactory.newInstance(providePreferenceWrapperProvider.get(), provideLoginSettingsDaoProvider.get()),
        BookingSyncManagerFactory.newInstance(provideLoginSettingsDaoProvider.get(),
            daoModule.provideMyBookingDao(provideDatabaseProvider.get()), saveOrderStoreProvider.get()),
        LoginSettingsManagerFactory.newInstance(provideLoginSettingsDaoProvider.get(), loginServiceProvider.get()),
        accountNameChangesProvider.get(), routerProvider.get()));
    // Orders list
    map.put("injection.OrderListViewModel", () -> {
      // One mode use case per view model, passed to the set-state use case, the repeat use case
      // and the service.
      ralnenix.ModeRalneNixUseCase mode = new ralnenix.ModeRalneNixUseCaseImpl(providePreferenceWrapperProvider.get());
      // One set-state use case, passed both to the ride state use case and to the service
      // directly.
      ralnenix.SetStateRalneNixUseCase setState = new ralnenix.SetStateRalneNixUseCaseImpl(provideOrderRequestDaoProvider.get(), mode);
      // The orders list service takes the settings, connectivity, router, login settings DAO,
      // order API, login service, booking contract, account name stream and user name sink,
      // besides the use cases built here.
      return injection.ComponentProvider.createService(providePreferenceWrapperProvider.get(), networkServiceProvider.get(),
          routerProvider.get(), provideLoginSettingsDaoProvider.get(), provideBookRepositoryProvider.get(),
          loginServiceProvider.get(), bookingContractProvider.get(), accountNameChangesProvider.get(),
          currentUserNameProvider.get(), mode, currentUserId(),
          new ralnenix.RideStateUseCaseImpl(provideBookRepositoryProvider.get(), daoModule.provideTaskDao(provideDatabaseProvider.get()),
              provideOrderRequestDaoProvider.get(), providePreferenceWrapperProvider.get(), currentUserId(), setState),
          setState,
          new ralnenix.RepeatRalneNixUseCaseImpl(provideBookRepositoryProvider.get(), currentUserId(), provideOrderRequestDaoProvider.get(),
              book.validation.ServiceFactory.newInstance(provideBookRepositoryProvider.get(), providePreferenceWrapperProvider.get()), mode),
          new ralnenix.OrderIdRelayImpl(), networkStateManagerProvider.get(),
          UserTypeUseCaseFactory.createUseCase(providePreferenceWrapperProvider.get(), provideLoginSettingsDaoProvider.get()));
    });
    // Review a trip, loyalty, stories and onboarding.
    map.put("feedback3.FeedbackReviewViewModel", () -> new feedback3.FeedbackReviewViewModel(
        tripSearchRepositoryProvider.get(), new app.messaging.FileImageSaver(applicationProvider.get()),
        routerProvider.get(), feedbackRepositoryProvider.get(), providePreferenceWrapperProvider.get(),
        new PhoneNormalizer()));
    // The feedback success screen reads only the router.
    map.put("app.feedback.success.FeedbackSuccessViewModel",
        () -> new app.feedback.success.FeedbackSuccessViewModel(routerProvider.get()));
    // The loyalty presenter is made from the router by ModelClientProvider.createClient.
    map.put("app.loyalty.LoyaltiesPresenter", () -> app.loyalty.ModelClientProvider.createClient(routerProvider.get()));
    // The miles view model gets a new profile repository from the home repository, the vehicle DAO
    // and the settings, plus the miles store shared with trip history.
    map.put("selderex.ui.SelderexMilesViewModel", () -> new selderex.ui.SelderexMilesViewModel(routerProvider.get(),
        providePreferenceWrapperProvider.get(), ProfileRepositoryFactory.createRepository(
            provideHomeRepositoryProvider.get(), daoModule.provideVehicleDao(provideDatabaseProvider.get()),
            providePreferenceWrapperProvider.get()),
        selderexMilesStoreProvider.get(), networkServiceProvider.get()));
    // Statistics read the statistics DAO and the home repository.
    map.put("geography.GeographyStatisticViewModel", () -> new geography.GeographyStatisticViewModel(
        new statistics.StatisticsRepository(provideTripStatisticDaoProvider.get(), provideHomeRepositoryProvider.get())));
    // Reels and onboarding take ciceroneModule.getAppRouter(), not routerProvider.
    map.put("reels.ReelsViewModel", () -> new reels.ReelsViewModel(ciceroneModule.getAppRouter()));
    map.put("onboarding.OnboardingViewModel", () -> new onboarding.OnboardingViewModel(ciceroneModule.getAppRouter(),
        providePreferenceWrapperProvider.get()));
    return map;
  }

  /**
   * A new provider over the settings and the login settings DAO on each call.
   */
  private DefaultUserIdProvider currentUserId() {
    return new DefaultUserIdProvider(providePreferenceWrapperProvider.get(), provideLoginSettingsDaoProvider.get());
  }

  /**
   * A new supplier over the settings and the login settings DAO on each call.
   */
  private StringSupplier accountNameSupplier() {
    return LoginSettingsHolderFactory.newInstance(providePreferenceWrapperProvider.get(),
        provideLoginSettingsDaoProvider.get());
  }

  /**
   * Called only through bookingContractProvider. One PassengerNameUpdater is shared by the payment
   * and payment-data use cases; GetFlexibleServicesUseCaseImpl is made twice, once inside
   * CreateTripsUseCaseImpl and once passed directly.
   */
  private BookingOrderPresenter bookingOrderPresenter() {
    AppSettings settings = providePreferenceWrapperProvider.get();
    OrderApi orderApi = provideBookRepositoryProvider.get();
    PassengerNameUpdater passengerNameUpdater = new PassengerNameUpdater(provideHomeRepositoryProvider.get());
    return MainPresenterProvider.newInstance(settings, provideLoginSettingsDaoProvider.get(),
        saveOrderStoreProvider.get(), new CompositeValidator(), validationModelProvider.get(),
        new OrderRequestBuilder(settings, new CreateTripsUseCaseImpl(settings, new GetFlexibleServicesUseCaseImpl(),
            new GetPassengersUseCaseImpl(), new AdditionalPhoneSplitter())),
        new BookPaymentUseCaseImpl(orderApi, passengerNameUpdater), currentUserId(),
        book.validation.ServiceFactory.newInstance(orderApi, settings), routerProvider.get(),
        networkServiceProvider.get(), orderHolderProvider.get(), orderApi, new GetFlexibleServicesUseCaseImpl(),
        new CreatePaymentDataUseCaseImpl(orderApi, passengerNameUpdater), new ModeRalneNixUseCaseImpl(settings),
        new SumPriceCalculator(), UserTypeUseCaseFactory.createUseCase(settings, provideLoginSettingsDaoProvider.get()));
  }

  /**
   * Used by the view model map and by each push handler; each call assembles new driver, car and
   * dispatcher repositories from one database and one web service.
   */
  private MainViewModel2 mainViewModel2() {
    IwayDatabase database = provideDatabaseProvider.get();
    WebServiceProvider webService = provideWebServiceProvider.get();
    AppSettings settings = providePreferenceWrapperProvider.get();
    // The router from routerProvider is cast to Router for this presenter.
    return MainPresenterFactory.createPresenter(applicationProvider.get(), (Router) routerProvider.get(),
        chatManagerProvider.get(), provideChatRepositoryProvider.get(),
        serviceModule.provideDriverRepository(webService, settings, daoModule.provideDriverDao(database)),
        serviceModule.provideCarRepository(webService, settings, daoModule.provideCarDao(database)),
        serviceModule.provideDispatcherRepository(webService, provideTripDaoProvider.get(),
            daoModule.provideDispatcherDao(database)),
        webService, settings, feedbackRepositoryProvider.get(),
        SettingsRepositoryFactory.createRepository(settings, provideHomeRepositoryProvider.get()),
        ProfileRepositoryFactory.createRepository(provideHomeRepositoryProvider.get(),
            daoModule.provideVehicleDao(database), settings),
        observableTriggerProvider.get(), unreadOffersProvider.get(), daoModule.provideRouteDao(database));
  }

  /** The main screen's unread message receiver, made by its factory, with its counter set. */
  private ru.belrolia.iwayapp.services.UnreadMessageCountBroadcastReceiver unreadMessageCountBroadcastReceiver() {
    ru.belrolia.iwayapp.services.UnreadMessageCountBroadcastReceiver receiver =
        app.platform.UnreadMessageReceiverFactory.newInstance();
    // The counter is set on the receiver before it is handed to the activity.
    app.platform.UnreadMessageReceiverInjector.injectCounter(receiver, app.book.account.StaticInstanceFactory.newInstance());
    return receiver;
  }

  /**
   * The same call that ridesViewModel makes inline, with a new dispatcher DAO each time.
   */
  private app.driver.TripRepository tripRepository() {
    IwayDatabase database = provideDatabaseProvider.get();
    return serviceModule.provideDispatcherRepository(provideWebServiceProvider.get(), provideTripDaoProvider.get(),
        daoModule.provideDispatcherDao(database));
  }

  /**
   * A new driver repository over the driver web service, the settings and the driver DAO on each
   * call.
   */
  private app.driver.DriverRepository driverRepository() {
    return serviceModule.provideDriverRepository(provideWebServiceProvider.get(), providePreferenceWrapperProvider.get(),
        daoModule.provideDriverDao(provideDatabaseProvider.get()));
  }

  /**
   * A new car repository over the driver web service, the settings and the car DAO on each call.
   */
  private app.driver.CarRepository carRepository() {
    return serviceModule.provideCarRepository(provideWebServiceProvider.get(), providePreferenceWrapperProvider.get(),
        daoModule.provideCarDao(provideDatabaseProvider.get()));
  }

  /**
   * ReservationPresenterProvider builds the trip location repository from the home repository, the
   * car and driver DAOs and a new connectivity checker.
   */
  private app.book.account.TripLocationRepository tripLocationRepository() {
    IwayDatabase database = provideDatabaseProvider.get();
    return app.book.account.ReservationPresenterProvider.newInstance(provideHomeRepositoryProvider.get(),
        daoModule.provideCarDao(database), daoModule.provideDriverDao(database), networkServiceProvider.get());
  }

  /**
   * One user type supplier is shared by the greeting state and the stories repository.
   */
  private ru.belrolia.iwayapp.ui.modules.main.MainViewModel mainViewModel() {
    AppSettings settings = providePreferenceWrapperProvider.get();
    app.usecase.UserTypeSupplier userType =
        UserTypeUseCaseFactory.createUseCase(settings, provideLoginSettingsDaoProvider.get());
    return ru.belrolia.iwayapp.ui.modules.main.ScreenFactory.createPresenter(
        di.providers.LoginGreetingStateFactory.newInstance(settings, userType, currentUserId(),
            provideLoginSettingsDaoProvider.get()),
        app.usecase.SyncUseCaseFactory.createUseCase(provideHomeRepositoryProvider.get(),
            provideChatRepositoryProvider.get(), settings),
        currentUserNameProvider.get(), settings, accountNameChangesProvider.get(),
        new ContextPhoneProvider(applicationProvider.get()), observableTriggerProvider.get(),
        unreadOffersProvider.get(), ridesNotificationsOpenProvider.get(),
        new app.media.feed.StoriesRepository(applicationProvider.get(), provideHomeRepositoryProvider.get(), userType),
        (Router) routerProvider.get(), networkStateManagerProvider.get());
  }

  /**
   * Within one view model, the trip repository is shared by four users (trip model provider,
   * ticket presenter, status provider and trip stream), and the driver-and-car use case by the
   * ticket presenter and the trip stream.
   */
  private app.rides.RidesViewModel ridesViewModel() {
    IwayDatabase database = provideDatabaseProvider.get();
    WebServiceProvider webService = provideWebServiceProvider.get();
    AppSettings settings = providePreferenceWrapperProvider.get();
    app.driver.TripRepository tripRepository = serviceModule.provideDispatcherRepository(webService,
        provideTripDaoProvider.get(), daoModule.provideDispatcherDao(database));
    app.driver.DriverRepository driverRepository =
        serviceModule.provideDriverRepository(webService, settings, daoModule.provideDriverDao(database));
    app.driver.CarRepository carRepository =
        serviceModule.provideCarRepository(webService, settings, daoModule.provideCarDao(database));
    app.trip.usecase.GetDriverAndCarForTripUseCase driverAndCar =
        new app.trip.usecase.GetDriverAndCarForTripUseCase2(carRepository, driverRepository);
    app.usecase.UserTypeSupplier userType =
        UserTypeUseCaseFactory.createUseCase(settings, provideLoginSettingsDaoProvider.get());
    return new app.rides.RidesViewModel(
        new app.trip2.UpcomingTripModelProvider(tripRepository, driverRepository, carRepository,
            app.book.account.TicketPresenterProvider.newInstance(provideTripDaoProvider.get(),
                daoModule.provideTripHistoryDao(database), tripRepository, driverAndCar,
                new welnelia.WelneLiaPersister(provideTripDaoProvider.get())),
            new app.trip3.TripStatusProvider(applicationProvider.get(), tripRepository),
            daoModule.provideRouteDao(database)),
        new app.trip2.UpcomingTripStream(tripRepository, driverAndCar, provideTripDaoProvider.get(), settings),
        tripSearchRepositoryProvider.get(), driverRepository, feedbackRepositoryProvider.get(),
        new app.media.feed.BannerRepository(applicationProvider.get(), provideHomeRepositoryProvider.get(), userType),
        new app.trip2.SavedOrderAddresses(saveOrderStoreProvider.get(), daoModule.provideTaskDao(database),
            accountNameChangesProvider.get(), currentUserId()),
        new app.trip2.SavedOrderAddressCleaner(saveOrderStoreProvider.get(), currentUserId()),
        accountNameChangesProvider.get(), new ContextPhoneProvider(applicationProvider.get()), userType,
        routerProvider.get());
  }

  /**
   * The map is built once per factory and read on every create.
   */
  private ViewModelProvider.Factory viewModelFactory() {
    Map<String, javax.inject.Provider<? extends ViewModel>> providers = mapOfViewModelProviders();
    return new ViewModelProvider.Factory() {
      @Override
      @SuppressWarnings("unchecked")
      public <T extends ViewModel> T create(Class<T> modelClass) {
        // chat.ChatViewModel.class gives the key "chat.ChatViewModel" and so a new ChatViewModel.
        javax.inject.Provider<? extends ViewModel> provider = providers.get(modelClass.getName());
        if (provider == null) {
          // A view model class with no entry in the map fails here rather than being built by
          // reflection.
          throw new IllegalArgumentException("No view model bound for " + modelClass.getName());
        }
        // The unchecked cast holds as long as each key's builder makes the class named by its key.
        return (T) provider.get();
      }
    };
  }

  /**
   * Gives the app version loader held by appVersionLoaderProvider.
   */
  @Override
  public SingleSupplier<AppVersion> getRouter() {
    return appVersionLoaderProvider.get();
  }

  @Override
  public AppSettings getConfig() {
    return providePreferenceWrapperProvider.get();
  }

  @Override
  public WebServiceProvider getWebService() {
    return provideWebServiceProvider.get();
  }

  /**
   * The same driver web service that getWebService returns.
   */
  @Override
  public WebServiceProvider getAuthService() {
    return provideWebServiceProvider.get();
  }

  @Override
  public LoginService getLoginService() {
    // A new login controller on each call, as loginServiceProvider is a bare lambda.
    return loginServiceProvider.get();
  }

  @Override
  public LoginSettingsDao getLoginSettingsDao() {
    return provideLoginSettingsDaoProvider.get();
  }

  @Override
  public void injectApplication(IwayApplication application) {
    injectIwayApplication(application);
  }

  /**
   * Sets only the worker's two fields: the home repository and the push record DAO.
   */
  @Override
  public void injectPushWorker(PushWorker worker) {
    worker.setAppApi(provideHomeRepositoryProvider.get());
    worker.setPushRecordDao(providePushRecordDaoProvider.get());
  }

  /**
   * The first two setters each get their own newly built dispatching injector; the others get the
   * network state manager, the locale receiver and a new ProfileSettingsViewModel, in that order.
   */
  private IwayApplication injectIwayApplication(IwayApplication instance) {
    ApplicationInjector.setNavigatorHolder(instance, dispatchingAndroidInjectorOfObject());
    ApplicationInjector.setRouter(instance, dispatchingAndroidInjectorOfObject());
    ApplicationInjector.setAppComponent(instance, networkStateManagerProvider.get());
    ApplicationInjector.setLocaleChangedReceiver(instance, provideLocaleChangedReceiverProvider.get());
    ApplicationInjector.setAppModule(instance, profileSettingsViewModelProvider.get());
    return instance;
  }

  /**
   * application rejects a null Context with a NullPointerException; build throws
   * IllegalStateException if application was never called.
   */
  private static final class Builder implements AppComponent.Builder {
    private Context application;

    @Override
    public Builder application(Context context) {
      this.application = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Context.class);
      return new DaggerAppComponent(application);
    }
  }
}
