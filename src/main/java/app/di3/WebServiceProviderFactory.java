/*
 * Turns the Retrofit instance from retrofitProvider into a WebServiceProvider through
 * NetworkModule2.provideWebServiceProvider. The other factories here cast their web-service
 * provider output to this same type.
 */
package app.di3;

import retrofit2.Retrofit;

import en.Factory;
import en.Preconditions;
import en.Provider;

import ru.belrolia.iwayapp.core.remote.WebServiceProvider;

public final class WebServiceProviderFactory implements Factory<WebServiceProvider> {
  private final NetworkModule2 module;

  private final Provider retrofitProvider;

  public WebServiceProviderFactory(NetworkModule2 module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WebServiceProvider get() {
    // Retrofit is requested from the provider on every get(). Whether successive calls share one
    // instance depends on that provider, not on this factory.
    return provideWebServiceProvider(module, (Retrofit) retrofitProvider.get());
  }

  public static WebServiceProviderFactory create(NetworkModule2 module,
      Provider retrofitProvider) {
    return new WebServiceProviderFactory(module, retrofitProvider);
  }

  public static WebServiceProvider provideWebServiceProvider(NetworkModule2 module, Retrofit retrofit) {
    return Preconditions.f(module.provideWebServiceProvider(retrofit));
  }
}
