/*
 * Produces a new HasUnreadRidesNotificationUseCase on every get() by resolving the held f_2 and
 * casting it to WebServiceProvider. newService builds one directly from a provider the caller
 * already holds.
 */
package app.remote;

import en.c_2;
import en.f_2;

import ru.belrolia.iwayapp.core.remote.WebServiceProvider;

public final class ObservableServiceFactory implements c_2 {
  private final f_2 webServiceProvider;

  public ObservableServiceFactory(f_2 webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  public static ObservableServiceFactory create(f_2 webServiceProvider) {
    return new ObservableServiceFactory(webServiceProvider);
  }

  public static HasUnreadRidesNotificationUseCase newService(WebServiceProvider webServiceProvider) {
    return new HasUnreadRidesNotificationUseCase(webServiceProvider);
  }

  @Override
  public HasUnreadRidesNotificationUseCase get() {
    return newService((WebServiceProvider) webServiceProvider.get());
  }
}
