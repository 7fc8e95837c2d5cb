/*
 * Builds an OffersRepositoryImpl from two injected providers: get() casts the field values to
 * WebServiceProvider and AppSettings and passes them to createInstance, which calls the
 * constructor. Each get() therefore constructs a new repository; create only wraps the
 * constructor.
 */
package app.data;

public final class ServiceFactory implements en.c_2 {
  private final en.f_2 webServiceProvider;

  private final en.f_2 configProvider;

  public ServiceFactory(en.f_2 webServiceProvider, en.f_2 configProvider) {
    this.webServiceProvider = webServiceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public app.data.OffersRepositoryImpl get() {
    return createInstance(
        (ru.belrolia.iwayapp.core.remote.WebServiceProvider) webServiceProvider.get(), (app.prefs.AppSettings) configProvider.get());
  }

  public static ServiceFactory create(en.f_2 webServiceProvider,
      en.f_2 configProvider) {
    return new ServiceFactory(webServiceProvider, configProvider);
  }

  public static app.data.OffersRepositoryImpl createInstance(
      ru.belrolia.iwayapp.core.remote.WebServiceProvider webServiceProvider,
      app.prefs.AppSettings config) {
    return new OffersRepositoryImpl(webServiceProvider, config);
  }
}
