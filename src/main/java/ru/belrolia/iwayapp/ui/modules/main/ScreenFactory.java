/*
 * Dagger factory that builds MainViewModel from twelve dependencies, among them the SingleSupplier
 * and AppSettings. The constructor and newInstance store one provider per dependency. get resolves
 * all twelve in declaration order and passes them by position to createPresenter, which calls the
 * MainViewModel constructor, so every get yields a new view model. Field names do not follow their
 * types, so the types decide which argument is which.
 */
package ru.belrolia.iwayapp.ui.modules.main;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.remote.ObservableTrigger;
import app.remote.ObservableToggle;

import app.media.feed.StoriesSource;

import di.providers.UserNameSupplier;
import di.providers.ObservableProvider;
import di.providers.ObservableSink;

import app.prefs.AppSettings;

import app.usecase.SingleSupplier;

import app.phone.GetPhoneDispatcherUseCase;

import app.data.DataSource;

import app.navigation.Router;

import app.messaging.NetworkStateManager;

public final class ScreenFactory implements Factory<MainViewModel> {
  /**
   * Supplies the UserNameSupplier, first argument (gateway).
   */
  private final Provider<UserNameSupplier> gatewayProvider;

  /**
   * Supplies the SingleSupplier whose invoke yields a raw Single, second argument (useCase).
   */
  private final Provider<SingleSupplier> useCaseProvider;

  /**
   * Supplies the ObservableSink, third argument (session).
   */
  private final Provider<ObservableSink> sessionProvider;

  /**
   * Supplies AppSettings, fourth argument (auth).
   */
  private final Provider<AppSettings> authProvider;

  /**
   * Supplies the ObservableProvider, fifth argument (profile).
   */
  private final Provider<ObservableProvider> profileProvider;

  /**
   * Supplies the GetPhoneDispatcherUseCase, sixth argument (context).
   */
  private final Provider<GetPhoneDispatcherUseCase> contextProvider;

  /**
   * Supplies the ObservableTrigger, seventh argument (locale).
   */
  private final Provider<ObservableTrigger> localeProvider;

  /**
   * Supplies the DataSource, eighth argument (analytics).
   */
  private final Provider<DataSource> analyticsProvider;

  /**
   * Supplies the ObservableToggle, ninth argument (navigation).
   */
  private final Provider<ObservableToggle> navigationProvider;

  /**
   * Supplies the StoriesSource, tenth argument (reward).
   */
  private final Provider<StoriesSource> rewardProvider;

  /**
   * Supplies the Router, eleventh argument (settings).
   */
  private final Provider<Router> settingsProvider;

  /**
   * Supplies the NetworkStateManager, the last argument (map).
   */
  private final Provider<NetworkStateManager> mapProvider;

  public ScreenFactory(Provider<UserNameSupplier> gatewayProvider,
      Provider<SingleSupplier> useCaseProvider, Provider<ObservableSink> sessionProvider,
      Provider<AppSettings> authProvider, Provider<ObservableProvider> profileProvider,
      Provider<GetPhoneDispatcherUseCase> contextProvider,
      Provider<ObservableTrigger> localeProvider, Provider<DataSource> analyticsProvider,
      Provider<ObservableToggle> navigationProvider,
      Provider<StoriesSource> rewardProvider, Provider<Router> settingsProvider,
      Provider<NetworkStateManager> mapProvider) {
    this.gatewayProvider = gatewayProvider;
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
    this.profileProvider = profileProvider;
    this.contextProvider = contextProvider;
    this.localeProvider = localeProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigationProvider = navigationProvider;
    this.rewardProvider = rewardProvider;
    this.settingsProvider = settingsProvider;
    this.mapProvider = mapProvider;
  }

  @Override
  public MainViewModel get() {
    // Resolves every provider on each call, so sharing is decided by the providers passed in. The
    // order must match createPresenter's parameter list position by position.
    return createPresenter(gatewayProvider.get(), useCaseProvider.get(), sessionProvider.get(), authProvider.get(), profileProvider.get(), contextProvider.get(), localeProvider.get(), analyticsProvider.get(), navigationProvider.get(), rewardProvider.get(), settingsProvider.get(), mapProvider.get());
  }

  /**
   * Static alias for the constructor with the same twelve providers in the same order.
   */
  public static ScreenFactory newInstance(Provider<UserNameSupplier> gatewayProvider,
      Provider<SingleSupplier> useCaseProvider, Provider<ObservableSink> sessionProvider,
      Provider<AppSettings> authProvider, Provider<ObservableProvider> profileProvider,
      Provider<GetPhoneDispatcherUseCase> contextProvider,
      Provider<ObservableTrigger> localeProvider, Provider<DataSource> analyticsProvider,
      Provider<ObservableToggle> navigationProvider,
      Provider<StoriesSource> rewardProvider, Provider<Router> settingsProvider,
      Provider<NetworkStateManager> mapProvider) {
    return new ScreenFactory(gatewayProvider, useCaseProvider, sessionProvider, authProvider, profileProvider, contextProvider, localeProvider, analyticsProvider, navigationProvider, rewardProvider, settingsProvider, mapProvider);
  }

  /**
   * Usable without providers once the twelve dependencies are resolved; it forwards them unchanged
   * to MainViewModel.
   */
  public static MainViewModel createPresenter(UserNameSupplier gateway,
      SingleSupplier useCase, ObservableSink session, AppSettings auth,
      ObservableProvider profile, GetPhoneDispatcherUseCase context,
      ObservableTrigger locale, DataSource analytics, ObservableToggle navigation,
      StoriesSource reward, Router settings, NetworkStateManager map) {
    return new MainViewModel(gateway, useCase, session, auth, profile, context, locale, analytics, navigation, reward, settings, map);
  }
}
