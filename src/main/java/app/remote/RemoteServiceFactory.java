/*
 * Produces a new RidesNotificationStatusUpdater on every get() by resolving the held f_2 and
 * casting it to WebServiceProvider. newService builds one from a provider the caller already
 * holds.
 */
package app.remote;

import en.c_2;
import en.f_2;

import ru.belrolia.iwayapp.core.remote.WebServiceProvider;

public final class RemoteServiceFactory implements c_2 {
  private final f_2 webServiceProvider;

  public RemoteServiceFactory(f_2 webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  public static RemoteServiceFactory create(f_2 webServiceProvider) {
    return new RemoteServiceFactory(webServiceProvider);
  }

  public static RidesNotificationStatusUpdater newService(WebServiceProvider webServiceProvider) {
    return new RidesNotificationStatusUpdater(webServiceProvider);
  }

  @Override
  public RidesNotificationStatusUpdater get() {
    return newService((WebServiceProvider) webServiceProvider.get());
  }
}
