/*
 * Builds RidesNotificationPagingSourceFactory objects from four held f_2 values: web service
 * provider, text supplier, cache and 5xx error manager. get() calls get() on each held value,
 * casts the results and passes them to newInstance, which calls the constructor directly. create
 * only wraps this class's own constructor. Every get() call returns a new
 * RidesNotificationPagingSourceFactory.
 */
package app.remote;

import en.c_2;
import en.f_2;

import ru.belrolia.iwayapp.core.remote.WebServiceProvider;

import app.usecase.TextSupplier;
import app.lanvovio.Cache;
import app.messaging.Error5xxManager;

public final class MultiDependencyFactory implements c_2 {
  private final f_2 webServiceProvider;

  private final f_2 textSupplier;

  private final f_2 cache;

  private final f_2 error5xxManager;

  public MultiDependencyFactory(f_2 webServiceProvider, f_2 textSupplier,
      f_2 cache, f_2 error5xxManager) {
    this.webServiceProvider = webServiceProvider;
    this.textSupplier = textSupplier;
    this.cache = cache;
    this.error5xxManager = error5xxManager;
  }

  public static MultiDependencyFactory create(f_2 webServiceProvider,
      f_2 textSupplier, f_2 cache, f_2 error5xxManager) {
    return new MultiDependencyFactory(webServiceProvider,textSupplier,cache,error5xxManager);
  }

  public static RidesNotificationPagingSourceFactory newInstance(WebServiceProvider webServiceProvider,
      TextSupplier textSupplier, Cache cache, Error5xxManager error5xxManager) {
    return new RidesNotificationPagingSourceFactory(webServiceProvider,textSupplier,cache,error5xxManager);
  }

  @Override
  public RidesNotificationPagingSourceFactory get() {
    // Order must match the constructor: provider, text supplier, cache, error manager. A result of
    // the wrong type fails here with ClassCastException.
    return newInstance((WebServiceProvider) webServiceProvider.get(),(TextSupplier) textSupplier.get(),
        (Cache) cache.get(),(Error5xxManager) error5xxManager.get());
  }
}
