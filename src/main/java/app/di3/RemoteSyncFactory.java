/*
 * Assembles the AppApi from nine dependencies: a WebServiceProvider, AppSettings, a ChatApi, five
 * DAOs and an ObservableTrigger. These are pulled from providers and passed to
 * NetworkModule2.provideHomeRepository. get() resolves every provider in a fixed order on each
 * call and casts each result to the type the module method expects. The constructor and create
 * only store the module and providers. provideRemoteSync is the static route for callers that
 * already hold the values.
 */
package app.di3;

import app.api.AppApi;
import app.api.ChatApi;
import app.dao.CarDao;
import app.dao.DispatcherDao;
import app.dao.DriverDao;
import app.dao.PushRecordDao;
import app.dao.TripStatisticDao;
import app.prefs.AppSettings;
import app.remote.ObservableTrigger;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.remote.WebServiceProvider;

public final class RemoteSyncFactory implements Factory<AppApi> {
  private final NetworkModule2 module;

  private final Provider webServiceProvider;

  private final Provider authProvider;

  private final Provider sessionProvider;

  private final Provider bookProvider;

  private final Provider syncProvider;

  private final Provider networkProvider;

  private final Provider fileProvider;

  private final Provider settingsProvider;

  private final Provider clockProvider;

  /**
   * Every provider parameter has the raw Provider type, so swapping two arguments still compiles.
   * The order here must match the casts in get(), and create passes its arguments through in this
   * same order.
   */
  public RemoteSyncFactory(NetworkModule2 module, Provider webServiceProvider,
      Provider authProvider, Provider sessionProvider, Provider bookProvider,
      Provider syncProvider, Provider networkProvider, Provider fileProvider,
      Provider settingsProvider, Provider clockProvider) {
    this.module = module;
    this.webServiceProvider = webServiceProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.bookProvider = bookProvider;
    this.syncProvider = syncProvider;
    this.networkProvider = networkProvider;
    this.fileProvider = fileProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AppApi get() {
    // Each cast pairs a field with a parameter of provideRemoteSync. sessionProvider must yield a
    // ChatApi, bookProvider a PushRecordDao, syncProvider a DispatcherDao, networkProvider a
    // DriverDao, fileProvider a CarDao, settingsProvider a TripStatisticDao and clockProvider an
    // ObservableTrigger. A mismatch throws ClassCastException here.
    return provideRemoteSync(module, (WebServiceProvider) webServiceProvider.get(), (AppSettings) authProvider.get(), (ChatApi) sessionProvider.get(), (PushRecordDao) bookProvider.get(), (DispatcherDao) syncProvider.get(), (DriverDao) networkProvider.get(), (CarDao) fileProvider.get(), (TripStatisticDao) settingsProvider.get(), (ObservableTrigger) clockProvider.get());
  }

  public static RemoteSyncFactory create(NetworkModule2 module,
      Provider webServiceProvider, Provider authProvider,
      Provider sessionProvider, Provider bookProvider,
      Provider syncProvider, Provider networkProvider,
      Provider fileProvider, Provider settingsProvider,
      Provider clockProvider) {
    return new RemoteSyncFactory(module, webServiceProvider, authProvider, sessionProvider, bookProvider, syncProvider, networkProvider, fileProvider, settingsProvider, clockProvider);
  }

  public static AppApi provideRemoteSync(NetworkModule2 module, WebServiceProvider webServiceProvider,
      AppSettings appSettings, ChatApi chatApi, PushRecordDao pushRecordDao,
      DispatcherDao dispatcherDao, DriverDao driverDao, CarDao carDao,
      TripStatisticDao tripStatisticDao, ObservableTrigger observableTrigger) {
    // The arguments go to provideHomeRepository in the same order as this method's parameters.
    return Preconditions.f(module.provideHomeRepository(webServiceProvider, appSettings, chatApi, pushRecordDao, dispatcherDao, driverDao, carDao, tripStatisticDao, observableTrigger));
  }
}
