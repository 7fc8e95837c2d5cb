/*
 * Builds an OffersPagerProvider from five injected providers. get() reads each field's current
 * value, casts it to the type at the matching constructor position and hands all five to
 * createInstance, which only calls the constructor, so every get() yields a new instance. create
 * is a static twin of the constructor.
 */
package app.data;

public final class ModuleFactory implements en.c_2 {
  private final en.f_2 webServiceProvider;

  private final en.f_2 configProvider;

  private final en.f_2 sessionStore;

  private final en.f_2 cache;

  private final en.f_2 analytics;

  public ModuleFactory(en.f_2 webServiceProvider, en.f_2 configProvider,
      en.f_2 sessionStore, en.f_2 cache, en.f_2 analytics) {
    this.webServiceProvider = webServiceProvider;
    this.configProvider = configProvider;
    this.sessionStore = sessionStore;
    this.cache = cache;
    this.analytics = analytics;
  }

  /**
   * Casts follow argument position, not field names: sessionStore supplies the TextSupplier and
   * analytics the Error5xxManager, so reordering fields fails with ClassCastException.
   */
  @Override
  public app.data.OffersPagerProvider get() {
    return createInstance((ru.belrolia.iwayapp.core.remote.WebServiceProvider) webServiceProvider.get(), (app.prefs.AppSettings) configProvider.get(), (app.usecase.TextSupplier) sessionStore.get(), (app.lanvovio.Cache) cache.get(), (app.messaging.Error5xxManager) analytics.get());
  }

  public static ModuleFactory create(en.f_2 webServiceProvider,
      en.f_2 configProvider, en.f_2 sessionStore, en.f_2 cache,
      en.f_2 analytics) {
    return new ModuleFactory(webServiceProvider, configProvider, sessionStore, cache, analytics);
  }

  public static app.data.OffersPagerProvider createInstance(
      ru.belrolia.iwayapp.core.remote.WebServiceProvider webServiceProvider,
      app.prefs.AppSettings config, app.usecase.TextSupplier sessionStore, app.lanvovio.Cache cache,
      app.messaging.Error5xxManager analytics) {
    return new OffersPagerProvider(webServiceProvider, config, sessionStore, cache, analytics);
  }
}
