/*
 * Dagger factory that builds MainViewModel2 from fifteen dependencies, from a Context through to a
 * ColorDao. The constructor and newInstance store one provider per dependency. get resolves all
 * fifteen in declaration order and passes them by position to createPresenter, which calls the
 * MainViewModel2 constructor, so each get yields a new view model. Field and parameter names do
 * not follow their types, so the types decide which argument is which.
 */
package ru.belrolia.iwayapp.ui.modules.main;

import android.content.Context;

import app.dao.ColorDao;

import app.api.ChatApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.driver.DriverRepository;
import app.driver.CarRepository;
import app.driver.TripRepository;

import app.remote.ObservableTrigger;

import app.book.account.FeedbackRepository;

import ru.belrolia.iwayapp.core.remote.WebServiceProvider;

import app.selderex.SearchRepository;

import app.messaging.ChatManager;

import app.selderex.StatusSource;

import app.navigation.Router;

import app.prefs.AppSettings;

import app.data.DataSource;

public final class MainPresenterFactory implements Factory<MainViewModel2> {
  /**
   * Supplies the Context, passed first to MainViewModel2.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the Router, second argument (settings).
   */
  private final Provider<Router> settingsProvider;

  /**
   * Supplies the ChatManager, third argument (auth).
   */
  private final Provider<ChatManager> authProvider;

  /**
   * Supplies the ChatApi, fourth argument (userType).
   */
  private final Provider<ChatApi> userTypeProvider;

  /**
   * Supplies the DriverRepository, fifth argument (data).
   */
  private final Provider<DriverRepository> dataProvider;

  /**
   * Supplies the CarRepository, sixth argument (session).
   */
  private final Provider<CarRepository> sessionProvider;

  /**
   * Supplies the TripRepository, seventh argument (profile).
   */
  private final Provider<TripRepository> profileProvider;

  private final Provider<WebServiceProvider> webServiceProvider;

  /**
   * Supplies AppSettings, ninth argument (sports).
   */
  private final Provider<AppSettings> sportsProvider;

  /**
   * Supplies the FeedbackRepository, tenth argument (notification).
   */
  private final Provider<FeedbackRepository> notificationProvider;

  /**
   * Supplies the StatusSource with its loading and error LiveData, eleventh argument (reward).
   */
  private final Provider<StatusSource> rewardProvider;

  /**
   * Supplies the SearchRepository, twelfth argument (chat).
   */
  private final Provider<SearchRepository> chatProvider;

  /**
   * Supplies the ObservableTrigger, thirteenth argument (analytics).
   */
  private final Provider<ObservableTrigger> analyticsProvider;

  /**
   * Supplies the DataSource, fourteenth argument (map).
   */
  private final Provider<DataSource> mapProvider;

  /**
   * Supplies the ColorDao, the last argument (logout).
   */
  private final Provider<ColorDao> logoutProvider;

  public MainPresenterFactory(Provider<Context> contextProvider,
      Provider<Router> settingsProvider, Provider<ChatManager> authProvider,
      Provider<ChatApi> userTypeProvider, Provider<DriverRepository> dataProvider,
      Provider<CarRepository> sessionProvider, Provider<TripRepository> profileProvider,
      Provider<WebServiceProvider> webServiceProvider,
      Provider<AppSettings> sportsProvider,
      Provider<FeedbackRepository> notificationProvider,
      Provider<StatusSource> rewardProvider, Provider<SearchRepository> chatProvider,
      Provider<ObservableTrigger> analyticsProvider, Provider<DataSource> mapProvider,
      Provider<ColorDao> logoutProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.authProvider = authProvider;
    this.userTypeProvider = userTypeProvider;
    this.dataProvider = dataProvider;
    this.sessionProvider = sessionProvider;
    this.profileProvider = profileProvider;
    this.webServiceProvider = webServiceProvider;
    this.sportsProvider = sportsProvider;
    this.notificationProvider = notificationProvider;
    this.rewardProvider = rewardProvider;
    this.chatProvider = chatProvider;
    this.analyticsProvider = analyticsProvider;
    this.mapProvider = mapProvider;
    this.logoutProvider = logoutProvider;
  }

  @Override
  public MainViewModel2 get() {
    // Calls get on every provider each time, so whether a dependency is shared depends on the
    // provider passed in, not on this factory. The argument order must match createPresenter's
    // parameter list position by position.
    return createPresenter(contextProvider.get(), settingsProvider.get(), authProvider.get(), userTypeProvider.get(), dataProvider.get(), sessionProvider.get(), profileProvider.get(), webServiceProvider.get(), sportsProvider.get(), notificationProvider.get(), rewardProvider.get(), chatProvider.get(), analyticsProvider.get(), mapProvider.get(), logoutProvider.get());
  }

  /**
   * Static alias for the constructor, taking the same fifteen providers in the same order without
   * adding any checks.
   */
  public static MainPresenterFactory newInstance(Provider<Context> contextProvider,
      Provider<Router> settingsProvider, Provider<ChatManager> authProvider,
      Provider<ChatApi> userTypeProvider, Provider<DriverRepository> dataProvider,
      Provider<CarRepository> sessionProvider, Provider<TripRepository> profileProvider,
      Provider<WebServiceProvider> webServiceProvider,
      Provider<AppSettings> sportsProvider,
      Provider<FeedbackRepository> notificationProvider,
      Provider<StatusSource> rewardProvider, Provider<SearchRepository> chatProvider,
      Provider<ObservableTrigger> analyticsProvider, Provider<DataSource> mapProvider,
      Provider<ColorDao> logoutProvider) {
    return new MainPresenterFactory(contextProvider, settingsProvider, authProvider, userTypeProvider, dataProvider, sessionProvider, profileProvider, webServiceProvider, sportsProvider, notificationProvider, rewardProvider, chatProvider, analyticsProvider, mapProvider, logoutProvider);
  }

  /**
   * Usable without providers once all fifteen dependencies are resolved; it forwards them
   * unchanged and returns a new MainViewModel2 on each call.
   */
  public static MainViewModel2 createPresenter(Context context, Router settings,
      ChatManager auth, ChatApi userType, DriverRepository data, CarRepository session,
      TripRepository profile, WebServiceProvider webService, AppSettings sports,
      FeedbackRepository notification, StatusSource reward, SearchRepository chat,
      ObservableTrigger analytics, DataSource map, ColorDao logout) {
    return new MainViewModel2(context, settings, auth, userType, data, session, profile, webService, sports, notification, reward, chat, analytics, map, logout);
  }
}
