/*
 * Supplies a RegistrationApi that AuthModule.provideRegistrationApi builds from a Retrofit
 * instance. get() pulls the Retrofit from the stored provider and delegates to the static
 * provideRegistrationApi. Code that already has a Retrofit can call that static method without
 * building the factory, and gets the same object.
 */
package app.di2;

import com.elvevan.android.push_x.auth.RegistrationApi;
import retrofit2.Retrofit;

import en.c_2;
import en.e_2;

import so.Provider;

/**
 * Factory for RegistrationApi from AuthModule.provideRegistrationApi; nothing is cached here.
 */
public final class ApiServiceModule_ProvideApiServiceFactory implements c_2 {
  private final AuthModule module;

  private final Provider retrofitProvider;

  public ApiServiceModule_ProvideApiServiceFactory(AuthModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceModule_ProvideApiServiceFactory create(AuthModule module, Provider retrofitProvider) {
    return new ApiServiceModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static RegistrationApi provideRegistrationApi(AuthModule module, Retrofit retrofit) {
    return (RegistrationApi) e_2.f(module.provideRegistrationApi(retrofit));
  }

  @Override
  public RegistrationApi get() {
    // A new Retrofit is requested on each get(). The cast fails with a ClassCastException if the
    // provider returns something else.
    return provideRegistrationApi(module, (Retrofit) retrofitProvider.get());
  }
}
