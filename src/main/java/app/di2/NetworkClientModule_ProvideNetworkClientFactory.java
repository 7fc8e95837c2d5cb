/*
 * Supplies a Retrofit built by AuthModule.provideRetrofit from a Context, an OkHttpClient and a
 * Moshi instance. Each dependency comes from its own provider field. get() resolves all three and
 * hands them to the static provideRetrofit. Code that already holds the three objects can call
 * provideRetrofit itself.
 */
package app.di2;

import android.content.Context;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import en.c_2;
import en.e_2;

import so.Provider;

/**
 * Factory for Retrofit from AuthModule.provideRetrofit; nothing is cached here.
 */
public final class NetworkClientModule_ProvideNetworkClientFactory implements c_2 {
  private final AuthModule module;

  private final Provider contextProvider;

  private final Provider clientProvider;

  private final Provider moshiProvider;

  /**
   * The three providers are untyped and positional, so passing them out of order compiles but
   * later fails at a cast in get().
   */
  public NetworkClientModule_ProvideNetworkClientFactory(AuthModule module, Provider contextProvider, Provider clientProvider, Provider moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  public static NetworkClientModule_ProvideNetworkClientFactory create(AuthModule module, Provider contextProvider, Provider clientProvider, Provider moshiProvider) {
    return new NetworkClientModule_ProvideNetworkClientFactory(module, contextProvider, clientProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(AuthModule module, Context context, OkHttpClient client, Moshi moshi) {
    return (Retrofit) e_2.f(module.provideRetrofit(context, client, moshi));
  }

  @Override
  public Retrofit get() {
    // The arguments are resolved left to right: context, HTTP client, Moshi. An exception from an
    // earlier provider stops the later ones from being asked.
    return provideRetrofit(module, (Context) contextProvider.get(), (OkHttpClient) clientProvider.get(), (Moshi) moshiProvider.get());
  }
}
