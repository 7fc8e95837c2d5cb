/*
 * Supplies a PushActionApi built by NetworkModule2.provideActionApi from a Retrofit instance.
 * get() fetches the Retrofit from the stored provider and delegates to the static
 * provideActionApi. That static method can also be called directly by code that already has a
 * Retrofit.
 */
package app.di2;

import com.elvevan.android.push_x.network.PushActionApi;
import retrofit2.Retrofit;

import en.c_2;
import en.e_2;

import so.Provider;

/**
 * Factory for PushActionApi from NetworkModule2.provideActionApi; nothing is cached here.
 */
public final class LoginApiModule_ProvideLoginApiFactory implements c_2 {
  private final NetworkModule2 module;

  private final Provider retrofitProvider;

  public LoginApiModule_ProvideLoginApiFactory(NetworkModule2 module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static LoginApiModule_ProvideLoginApiFactory create(NetworkModule2 module, Provider retrofitProvider) {
    return new LoginApiModule_ProvideLoginApiFactory(module, retrofitProvider);
  }

  public static PushActionApi provideActionApi(NetworkModule2 module, Retrofit retrofit) {
    return (PushActionApi) e_2.f(module.provideActionApi(retrofit));
  }

  @Override
  public PushActionApi get() {
    // The Retrofit is fetched on every call. It is cast from the untyped provider result, so a
    // wrong type fails here.
    return provideActionApi(module, (Retrofit) retrofitProvider.get());
  }
}
