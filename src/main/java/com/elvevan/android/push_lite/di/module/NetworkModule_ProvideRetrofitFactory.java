/*
 * Builds a Retrofit instance on demand by taking a NetworkConfiguration, an OkHttpClient and a
 * Moshi from their providers and handing them to NetworkModule.provideRetrofit. The factory keeps
 * only the module and the three providers and stores no Retrofit, so each get() call asks every
 * provider again and calls the module again.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.squareup.moshi.Moshi;

import en.Factory;
import en.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import so.Provider;

/**
 * Factory for retrofit instance.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    /**
     * The module whose provideRetrofit method does the actual construction; this class only
     * gathers its inputs.
     */
    private final NetworkModule module;
    private final Provider<NetworkConfiguration> networkConfigurationProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Moshi> moshiProvider;

    public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
            Provider<NetworkConfiguration> networkConfigurationProvider,
            Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
        this.module = module;
        this.networkConfigurationProvider = networkConfigurationProvider;
        this.clientProvider = clientProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public Retrofit get() {
        // Java evaluates these arguments left to right, so the configuration provider is queried
        // first, then the client, then Moshi; if one throws, the later ones are not asked.
        return provideRetrofit(module, networkConfigurationProvider.get(), clientProvider.get(),
                moshiProvider.get());
    }

    public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
            Provider<NetworkConfiguration> networkConfigurationProvider,
            Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
        return new NetworkModule_ProvideRetrofitFactory(module, networkConfigurationProvider,
                clientProvider, moshiProvider);
    }

    /**
     * Static entry that lets a caller who already has the three dependencies skip the providers;
     * the module's result is passed through Preconditions.f before it is returned.
     */
    public static Retrofit provideRetrofit(NetworkModule instance,
            NetworkConfiguration networkConfiguration, OkHttpClient client, Moshi moshi) {
        Retrofit retrofit =
                instance.provideRetrofit(networkConfiguration, client, moshi);
        return Preconditions.f(retrofit);
    }
}
