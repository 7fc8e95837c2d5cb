/*
 * Builds the main push_x dependency graph on top of a LibComponent. The builder takes a
 * SettingsModule and a LibComponent, which build() does not default, plus an optional
 * NetworkModule2 and AuthModule. PushXComponentImpl then wires every provider once in
 * initialize(). Objects owned by the library graph, such as context, preferences, HTTP client,
 * Moshi and Retrofit, are read through small adapter providers that ask LibComponent on every
 * get(). The push_x services are built by module factories wrapped in SingletonProvider.provider,
 * and injectWorker fills a PeriodicLoginWorker from those providers.
 */
package com.elvevan.android.push_x.di.component;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.di.component.LibComponent;
import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_x.auth.AuthController;
import com.elvevan.android.push_x.local.LocalRepository;
import com.elvevan.android.push_x.network.EventSender;
import com.elvevan.android.push_x.worker.PeriodicLoginWorker;
import com.squareup.moshi.Moshi;

import en.Preconditions;
import en.SingletonProvider;

import app.di2.AnalyticsModule_ProvideAnalyticsFactory;
import app.di2.ApiServiceModule_ProvideApiServiceFactory;
import app.di2.AuthModule;
import app.di2.AuthProviderModule_ProvideAuthFactory;
import app.di2.ImageDownloaderModule_ProvideImageDownloaderFactory;
import app.di2.LocalRepositoryModule_ProvideLocalRepositoryFactory;
import app.di2.LoginApiModule_ProvideLoginApiFactory;
import app.di2.MessageHandlerModule_ProvideMessageHandlerFactory;
import app.di2.NetworkClientModule_ProvideNetworkClientFactory;
import app.di2.NetworkModule2;
import app.di2.NetworkProviderModule_ProvideNetworkFactory;
import app.di2.PushClientModule_ProvidePushClientFactory;
import app.di2.SettingsModule;

import kn.PushXSettingsManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import so.Provider;

import ro.PeriodicLoginWorker_MembersInjector;

public final class PushXComponentFactory {
  private PushXComponentFactory() {}

  public static PushXComponentBuilder builder() {
    return new PushXComponentBuilder();
  }

  public static final class PushXComponentBuilder {
    private SettingsModule appModule;

    private NetworkModule2 workerModule;

    private AuthModule apiModule;

    private LibComponent libComponent;

    private PushXComponentBuilder() {
    }

    /**
     * Every setter passes its argument through Preconditions.checkNotNull, stores it and returns
     * this for chaining. Setters only assign fields, so they can be called in any order before
     * build().
     */
    public PushXComponentBuilder setApiModule(AuthModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * appModule and libComponent go to checkBuilderRequirement with no fallback. workerModule and
     * apiModule are replaced by fresh default instances when they are unset.
     */
    public PushXComponentApi build() {
      Preconditions.checkBuilderRequirement(appModule, SettingsModule.class);
      if (workerModule == null) {
        this.workerModule = new NetworkModule2();
      }
      if (apiModule == null) {
        this.apiModule = new AuthModule();
      }
      Preconditions.checkBuilderRequirement(libComponent, LibComponent.class);
      return new PushXComponentImpl(appModule, workerModule, apiModule, libComponent);
    }

    public PushXComponentBuilder setAppModule(SettingsModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public PushXComponentBuilder setLibComponent(LibComponent libComponent) {
      this.libComponent = Preconditions.checkNotNull(libComponent);
      return this;
    }

    public PushXComponentBuilder setWorkerModule(NetworkModule2 workerModule) {
      this.workerModule = Preconditions.checkNotNull(workerModule);
      return this;
    }
  }

  /**
   * Provider fields are assigned only in initialize(), which runs from the constructor, so they
   * are all set before any accessor can be called. The raw-typed providers carry values that this
   * class never reads itself; it only passes them on to other factories.
   */
  private static final class PushXComponentImpl implements PushXComponentApi {
    private final PushXComponentImpl self = this;

    private Provider<Context> contextProvider;

    private Provider<PreferenceStore> preferenceStoreProvider;

    private Provider<EventManager> eventManagerProvider;

    private Provider<LocalRepository> localRepositoryProvider;

    private Provider<PushXSettingsManager> messageHandlerProvider;

    private Provider<ImageDownloaderRepo> imageDownloaderProvider;

    private Provider analyticsProvider;

    private Provider pushClientProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Moshi> moshiProvider;

    private Provider networkClientProvider;

    private Provider apiServiceProvider;

    private Provider<AuthController> authProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider loginApiProvider;

    private Provider<NetworkConfiguration> networkConfigurationProvider;

    private Provider<EventSender> networkProvider;

    private final LibComponent libComponent;

    private PushXComponentImpl(SettingsModule appModuleParam,
        NetworkModule2 workerModuleParam, AuthModule apiModuleParam,
        LibComponent libComponentParam) {
      // Kept for the accessors that read the library graph directly instead of going through a
      // provider field.
      this.libComponent = libComponentParam;

      initialize(appModuleParam, workerModuleParam, apiModuleParam, libComponentParam);

    }

    /**
     * Takes the auth manager and local repository from the same providers that back authManager()
     * and localRepository().
     */
    private PeriodicLoginWorker injectLoginWorker(PeriodicLoginWorker instance) {
      PeriodicLoginWorker_MembersInjector.injectAuthManager(instance, authProvider.get());
      PeriodicLoginWorker_MembersInjector.injectLocalRepository(instance, localRepositoryProvider.get());
      return instance;
    }


    @Override
    public ImageDownloaderRepo imageDownloader() {
      // Reads LibComponent directly. This is not imageDownloaderProvider, which is built from
      // AuthModule and is only handed to the auth factory inside initialize().
      return Preconditions.checkNotNullFromComponent(libComponent.imageDownloader());
    }

    @Override
    public LocalRepository localRepository() {

      return localRepositoryProvider.get();
    }

    @Override
    public Context context() {
      // Same source as ContextProvider: LibComponent's context, read again on each call and
      // checked with checkNotNullFromComponent.
      return Preconditions.checkNotNullFromComponent(libComponent.context());
    }

    @Override
    public AuthController authManager() {
      return authProvider.get();
    }

    @Override
    public EventSender networkRepository() {
      return networkProvider.get();
    }



    @Override
    public EventManager eventManager() {
      // Like context(), goes straight to LibComponent on each call rather than through
      // eventManagerProvider.
      return Preconditions.checkNotNullFromComponent(libComponent.eventManager());
    }

    @Override
    public NetworkConfiguration networkConfiguration() {
      return Preconditions.checkNotNullFromComponent(libComponent.networkConfiguration());
    }

    /**
     * Order matters here. Each factory's create() receives the provider fields as they stand at
     * that point, so a provider must be assigned before any line that passes it on. For example,
     * moving the localRepositoryProvider line below the authProvider line would hand null to the
     * auth factory.
     */
    private void initialize(final SettingsModule appModuleParam,
        final NetworkModule2 workerModuleParam, final AuthModule apiModuleParam,
        final LibComponent libComponentParam) {
      // Adapters over LibComponent come first because the local repository, message handler,
      // analytics, push client, network client and auth factories all take them as inputs.
      this.contextProvider = new ContextProvider(libComponentParam);
      this.preferenceStoreProvider = new PreferenceStoreProvider(libComponentParam);
      this.eventManagerProvider = new EventManagerProvider(libComponentParam);
      // Needs context, preference store and event manager. It later feeds both authProvider and
      // networkProvider and also backs localRepository() and worker injection.
      this.localRepositoryProvider = SingletonProvider.provider(LocalRepositoryModule_ProvideLocalRepositoryFactory.create(appModuleParam, contextProvider, preferenceStoreProvider, eventManagerProvider));
      this.messageHandlerProvider = SingletonProvider.provider(MessageHandlerModule_ProvideMessageHandlerFactory.create(appModuleParam, contextProvider));
      // Built from AuthModule alone, with no other provider as input.
      this.imageDownloaderProvider = SingletonProvider.provider(ImageDownloaderModule_ProvideImageDownloaderFactory.create(apiModuleParam));
      this.analyticsProvider = SingletonProvider.provider(AnalyticsModule_ProvideAnalyticsFactory.create(apiModuleParam, eventManagerProvider));
      this.pushClientProvider = SingletonProvider.provider(PushClientModule_ProvidePushClientFactory.create(appModuleParam, contextProvider, eventManagerProvider));
      // The OkHttp client and Moshi come from LibComponent and feed only the network client. The
      // network client in turn feeds apiServiceProvider, which auth needs.
      this.okHttpClientProvider = new OkHttpClientProvider(libComponentParam);
      this.moshiProvider = new MoshiProvider(libComponentParam);
      this.networkClientProvider = SingletonProvider.provider(NetworkClientModule_ProvideNetworkClientFactory.create(apiModuleParam, contextProvider, okHttpClientProvider, moshiProvider));
      this.apiServiceProvider = SingletonProvider.provider(ApiServiceModule_ProvideApiServiceFactory.create(apiModuleParam, networkClientProvider));
      // End of the longest chain. It needs context, local repository, image downloader, analytics,
      // push client, event manager and API service, so it must stay below all of them.
      this.authProvider = SingletonProvider.provider(AuthProviderModule_ProvideAuthFactory.create(apiModuleParam, contextProvider, localRepositoryProvider, imageDownloaderProvider, analyticsProvider, pushClientProvider, eventManagerProvider, apiServiceProvider));
      // Retrofit feeds only the login API, which is built with NetworkModule2 (workerModuleParam)
      // rather than AuthModule.
      this.retrofitProvider = new RetrofitProvider(libComponentParam);
      this.loginApiProvider = SingletonProvider.provider(LoginApiModule_ProvideLoginApiFactory.create(workerModuleParam, retrofitProvider));
      this.networkConfigurationProvider = new NetworkConfigurationProvider(libComponentParam);
      // The event sender combines the local repository, login API and network configuration, so it
      // must come after all three. networkRepository() returns it.
      this.networkProvider = SingletonProvider.provider(NetworkProviderModule_ProvideNetworkFactory.create(workerModuleParam, localRepositoryProvider, loginApiProvider, networkConfigurationProvider));
    }

    @Override
    public PushXSettingsManager messageHandler() {
      return messageHandlerProvider.get();
    }

    @Override
    public void injectWorker(PeriodicLoginWorker loginWorker) {
      injectLoginWorker(loginWorker);
    }


    /**
     * Keeps only the LibComponent reference and asks it on every get(), passing the result through
     * checkNotNullFromComponent. It is not wrapped in SingletonProvider, so whatever LibComponent
     * returns at that moment is used.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final LibComponent libComponent;

      ContextProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(libComponent.context());
      }
    }

    /**
     * Same pattern as ContextProvider, forwarding each get() to LibComponent.preferenceStore().
     */
    private static final class PreferenceStoreProvider implements Provider<PreferenceStore> {
      private final LibComponent libComponent;

      PreferenceStoreProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public PreferenceStore get() {
        return Preconditions.checkNotNullFromComponent(libComponent.preferenceStore());
      }
    }

    /**
     * Same pattern, forwarding each get() to LibComponent.eventManager(), the same call that
     * eventManager() makes.
     */
    private static final class EventManagerProvider implements Provider<EventManager> {
      private final LibComponent libComponent;

      EventManagerProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public EventManager get() {
        return Preconditions.checkNotNullFromComponent(libComponent.eventManager());
      }
    }

    /**
     * Same pattern for LibComponent.okHttpClient(); its only consumer is the network client
     * factory.
     */
    private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final LibComponent libComponent;

      OkHttpClientProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(libComponent.okHttpClient());
      }
    }

    /**
     * Same pattern for LibComponent.moshi(); its only consumer is the network client factory.
     */
    private static final class MoshiProvider implements Provider<Moshi> {
      private final LibComponent libComponent;

      MoshiProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public Moshi get() {
        return Preconditions.checkNotNullFromComponent(libComponent.moshi());
      }
    }

    /**
     * Same pattern, but it calls LibComponent.provideRetrofit(); its only consumer is the login
     * API factory.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final LibComponent libComponent;

      RetrofitProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(libComponent.provideRetrofit());
      }
    }

    /**
     * Same pattern for LibComponent.networkConfiguration(), feeding the event sender factory.
     */
    private static final class NetworkConfigurationProvider implements Provider<NetworkConfiguration> {
      private final LibComponent libComponent;

      NetworkConfigurationProvider(LibComponent libComponent) {
        this.libComponent = libComponent;
      }

      @Override
      public NetworkConfiguration get() {
        return Preconditions.checkNotNullFromComponent(libComponent.networkConfiguration());
      }
    }
  }
}
