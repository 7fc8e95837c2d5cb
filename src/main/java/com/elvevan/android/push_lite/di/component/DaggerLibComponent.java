/*
 * Assembles the library's object graph by hand. A builder collects five module instances: the lib
 * and config modules get no default, while the network, data and image modules are created new
 * when unset. The builder hands all five to a private component. That component fills one provider
 * field per dependency, in a fixed order, inside initialize, and each factory receives its module
 * plus providers assigned before it. Accessor methods return a provider's get() result cast to the
 * declared type, and the inject methods set fields on workers, an activity, a proxy configuration
 * and a push controller from those same providers.
 */
package com.elvevan.android.push_lite.di.component;

import android.content.Context;

import com.elvevan.android.push_lite.IPushController;
import com.elvevan.android.push_lite.MessageReadWorker;
import com.elvevan.android.push_lite.MessageReadWorker_MembersInjector;
import com.elvevan.android.push_lite.MessageReceiverWorker;
import com.elvevan.android.push_lite.MessageReceiverWorker_MembersInjector;
import com.elvevan.android.push_lite.NotificationHandlingActivity;
import com.elvevan.android.push_lite.NotificationHandlingActivity_MembersInjector;
import com.elvevan.android.push_lite.PushController;
import com.elvevan.android.push_lite.PushController_MembersInjector;
import com.elvevan.android.push_lite.RegistrationWorker;
import com.elvevan.android.push_lite.RegistrationWorker_MembersInjector;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.di.module.ConfigModule;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideConfigurationFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideEncryptedStoreFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideNetworkConfigurationFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvidePreferencesConfigurationFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideSettingsManagerFactory;
import com.elvevan.android.push_lite.di.module.DataModule;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsApiFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsEventLocalMapperFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsLocalStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsRepoFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvidePendingProcessingStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvidePreferenceStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideProcessedStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvidePushRepoFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideTokenControllerFactory;
import com.elvevan.android.push_lite.di.module.ImageModule;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideImageDownloaderFactory;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideLocalImageResourceFactory;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideOkHttpClientFactory;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideRemoteImageResourceFactory;
import com.elvevan.android.push_lite.di.module.LibModule;
import com.elvevan.android.push_lite.di.module.LibModule_ProvideContextFactory;
import com.elvevan.android.push_lite.di.module.LibModule_ProvidePushControllerFactory;
import com.elvevan.android.push_lite.di.module.LibModule_ProvideSyncControllerFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideAnalyticsApiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideDeviceInfoFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideMoshiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvidePushApiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvidePushLiteApiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideRetrofitFactory;
import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration;
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration;
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration_MembersInjector;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo;
import com.elvevan.android.push_lite.sync.ISyncController;
import com.elvevan.android.push_lite.tokens.TokenController;
import com.squareup.moshi.Moshi;

import en.b_2;
import en.e_2;

import so.a_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerLibComponent {
   /**
    * Private, so a component can only come from builder() and then build().
    */
   private DaggerLibComponent() {
   }
   /**
    * Each call returns a new Builder whose five module fields all start as null.
    */
   public static Builder builder(){
       return new Builder();
      
   }
   /**
    * Collects the modules before build(); setters may be called in any order, and calling one
    * twice keeps the last module passed.
    */
   public static final class Builder {
      private LibModule libModule;
      private ConfigModule configModule;
      private NetworkModule networkModule;
      private DataModule dataModule;
      private ImageModule imageModule;
      private Builder() {
      }
      /**
       * Each setter passes its argument through e_2.b, casts the result back to the module type
       * and returns this so calls can be chained.
       */
      public Builder configModule(final ConfigModule configModule) {
          this.configModule = (ConfigModule) e_2.b(configModule);
          return this;
      }
      public Builder dataModule(final DataModule dataModule) {
          this.dataModule = (DataModule) e_2.b(dataModule);
          return this;
      }
      public Builder imageModule(final ImageModule imageModule) {
          this.imageModule = (ImageModule) e_2.b(imageModule);
          return this;
      }
      public Builder libModule(final LibModule libModule) {
          this.libModule = (LibModule) e_2.b(libModule);
          return this;
      }
      public Builder networkModule(final NetworkModule networkModule) {
          this.networkModule = (NetworkModule) e_2.b(networkModule);
          return this;
      }
      /**
       * Turns the collected modules into a component; every call creates a separate
       * LibComponentImpl with its own provider fields, so two components built from one builder
       * share module objects but not providers.
       */
      public LibComponent build() {
          // libModule and configModule go to e_2.a together with their class, and unlike the other
          // three modules no default is constructed for them here, so callers must set both.
          e_2.a(libModule, LibModule.class);
          e_2.a(configModule, ConfigModule.class);
          // For example, builder().libModule(l).configModule(c).build() reaches this point with
          // three null fields and fills them with new NetworkModule, DataModule and ImageModule
          // objects.
          if (networkModule == null) {
              this.networkModule = new NetworkModule();
          }
          if (dataModule == null) {
              this.dataModule = new DataModule();
          }
          if (imageModule == null) {
              this.imageModule = new ImageModule();
          }
          return new LibComponentImpl(libModule, configModule, networkModule, dataModule, imageModule);
      }
   }
   /**
    * Holds one provider field per node of the graph; each field is assigned once in initialize and
    * then only read by the accessors and inject helpers below.
    */
   private static final class LibComponentImpl implements LibComponent {
      private final LibComponentImpl libComponentImpl = this;
      private a_2 provideContextProvider;
      private a_2 provideEncryptedStoreProvider;
      private a_2 provideNetworkConfigurationProvider;
      private a_2 provideOkHttpClientProvider;
      private a_2 provideMoshiProvider;
      private a_2 provideRetrofitProvider;
      private a_2 provideAnalyticsApiProvider;
      /**
       * Data-layer analytics API, built from the Retrofit-backed provideAnalyticsApiProvider plus
       * the network configuration; the analytics repo is wired to this one, not to the Retrofit
       * one directly.
       */
      private a_2 provideAnalyticsApiProvider2;
      private a_2 provideAnalyticsRepoProvider;
      private a_2 provideAnalyticsEventLocalMapperProvider;
      private a_2 provideAnalyticsLocalStoreProvider;
      private a_2 provideAnalyticsProvider;
      private a_2 provideLocalImageResourceProvider;
      /**
       * Second OkHttpClient, created by the image module and passed only to the remote image
       * resource; okHttpClient() exposes the network module's client instead.
       */
      private a_2 provideOkHttpClientProvider2;
      private a_2 provideConfigurationProvider;
      private a_2 provideRemoteImageResourceProvider;
      private a_2 provideImageDownloaderProvider;
      private a_2 provideSettingsManagerProvider;
      private a_2 providePreferencesConfigurationProvider;
      private a_2 providePreferenceStoreProvider;
      private a_2 providePushLiteApiProvider;
      private a_2 providePushApiProvider;
      private a_2 providePushRepoProvider;
      private a_2 provideDeviceInfoProvider;
      private a_2 providePendingProcessingStoreProvider;
      private a_2 provideProcessedStoreProvider;
      private a_2 providePushControllerProvider;
      private a_2 provideTokenControllerProvider;
      private a_2 provideSyncControllerProvider;
      /**
       * All wiring finishes inside the constructor, so every accessor and inject method works as
       * soon as build() returns.
       */
      private LibComponentImpl(LibModule libModule, ConfigModule configModule, NetworkModule networkModule, DataModule dataModule, ImageModule imageModule) {
          initialize(libModule, configModule, networkModule, dataModule, imageModule);
      }
      /**
       * The assignment order is a dependency order: each create call reads provider fields that
       * must already be set, and reading one before its assignment would pass null into the
       * factory. For example, the Retrofit provider takes the network configuration, OkHttp client
       * and Moshi providers, and all three are assigned on the lines just above it.
       */
      private void initialize(final LibModule libModule, final ConfigModule configModule, final NetworkModule networkModule, final DataModule dataModule, final ImageModule imageModule) {
          // Context is built first because most later factories take it as an argument.
          this.provideContextProvider = b_2.c(LibModule_ProvideContextFactory.create(libModule));
          // The encrypted store comes before the network configuration because that factory takes
          // it together with the context.
          this.provideEncryptedStoreProvider = b_2.c(ConfigModule_ProvideEncryptedStoreFactory.create(configModule, provideContextProvider));
          this.provideNetworkConfigurationProvider = b_2.c(ConfigModule_ProvideNetworkConfigurationFactory.create(configModule, provideContextProvider, provideEncryptedStoreProvider));
          this.provideOkHttpClientProvider = b_2.c(NetworkModule_ProvideOkHttpClientFactory.create(networkModule));
          this.provideMoshiProvider = b_2.c(NetworkModule_ProvideMoshiFactory.create(networkModule));
          // Retrofit joins the network configuration, the network module's OkHttp client and
          // Moshi; both the analytics API and the push-lite API are built from this one provider.
          this.provideRetrofitProvider = b_2.c(NetworkModule_ProvideRetrofitFactory.create(networkModule, provideNetworkConfigurationProvider, provideOkHttpClientProvider, provideMoshiProvider));
          this.provideAnalyticsApiProvider = b_2.c(NetworkModule_ProvideAnalyticsApiFactory.create(networkModule, provideRetrofitProvider));
          this.provideAnalyticsApiProvider2 = b_2.c(DataModule_ProvideAnalyticsApiFactory.create(dataModule, provideAnalyticsApiProvider, provideNetworkConfigurationProvider));
          // Analytics chain: remote repo from the data-layer API, then the local store, which
          // needs the event mapper, then provideAnalyticsProvider joining repo and local store.
          this.provideAnalyticsRepoProvider = b_2.c(DataModule_ProvideAnalyticsRepoFactory.create(dataModule, provideAnalyticsApiProvider2));
          this.provideAnalyticsEventLocalMapperProvider = b_2.c(DataModule_ProvideAnalyticsEventLocalMapperFactory.create(dataModule));
          this.provideAnalyticsLocalStoreProvider = b_2.c(DataModule_ProvideAnalyticsLocalStoreFactory.create(dataModule, provideContextProvider, provideAnalyticsEventLocalMapperProvider));
          // This provider backs eventManager() and is handed to the local and remote image
          // resources, the configuration, the token controller and the sync controller, so it must
          // stay above all of them.
          this.provideAnalyticsProvider = b_2.c(DataModule_ProvideAnalyticsFactory.create(dataModule, provideAnalyticsRepoProvider, provideAnalyticsLocalStoreProvider));
          this.provideLocalImageResourceProvider = b_2.c(ImageModule_ProvideLocalImageResourceFactory.create(imageModule, provideContextProvider, provideAnalyticsProvider));
          this.provideOkHttpClientProvider2 = b_2.c(ImageModule_ProvideOkHttpClientFactory.create(imageModule));
          // Configuration depends on context and analytics only; the remote image resource, push
          // API, device info, token and sync controllers all take it, which fixes its place before
          // them.
          this.provideConfigurationProvider = b_2.c(ConfigModule_ProvideConfigurationFactory.create(configModule, provideContextProvider, provideAnalyticsProvider));
          this.provideRemoteImageResourceProvider = b_2.c(ImageModule_ProvideRemoteImageResourceFactory.create(imageModule, provideContextProvider, provideOkHttpClientProvider2, provideConfigurationProvider, provideAnalyticsProvider));
          // The image downloader combines the local and remote image resources, so both must
          // already be assigned.
          this.provideImageDownloaderProvider = b_2.c(ImageModule_ProvideImageDownloaderFactory.create(imageModule, provideContextProvider, provideLocalImageResourceProvider, provideRemoteImageResourceProvider));
          this.provideSettingsManagerProvider = b_2.c(ConfigModule_ProvideSettingsManagerFactory.create(configModule, provideContextProvider));
          this.providePreferencesConfigurationProvider = b_2.c(ConfigModule_ProvidePreferencesConfigurationFactory.create(configModule, provideContextProvider));
          // The preference store needs the preferences configuration, which in turn needs only the
          // context.
          this.providePreferenceStoreProvider = b_2.c(DataModule_ProvidePreferenceStoreFactory.create(dataModule, provideContextProvider, providePreferencesConfigurationProvider));
          this.providePushLiteApiProvider = b_2.c(NetworkModule_ProvidePushLiteApiFactory.create(networkModule, provideRetrofitProvider));
          // The push API is assembled from the push-lite Retrofit API together with the preference
          // store, configuration and network configuration; the push repo then pairs it with the
          // preference store.
          this.providePushApiProvider = b_2.c(NetworkModule_ProvidePushApiFactory.create(networkModule, provideContextProvider, providePreferenceStoreProvider, provideConfigurationProvider, provideNetworkConfigurationProvider, providePushLiteApiProvider));
          this.providePushRepoProvider = b_2.c(DataModule_ProvidePushRepoFactory.create(dataModule, providePushApiProvider, providePreferenceStoreProvider));
          // Device info reads the context, preference store and configuration, and is needed by
          // the push controller below.
          this.provideDeviceInfoProvider = b_2.c(NetworkModule_ProvideDeviceInfoFactory.create(networkModule, provideContextProvider, providePreferenceStoreProvider, provideConfigurationProvider));
          // The pending-processing store and the processed store come from two separate factory
          // calls with only the context, so each has its own provider field.
          this.providePendingProcessingStoreProvider = b_2.c(DataModule_ProvidePendingProcessingStoreFactory.create(dataModule, provideContextProvider));
          this.provideProcessedStoreProvider = b_2.c(DataModule_ProvideProcessedStoreFactory.create(dataModule, provideContextProvider));
          // The push controller comes from the lib module and takes the push repo and device info.
          this.providePushControllerProvider = b_2.c(LibModule_ProvidePushControllerFactory.create(libModule, provideContextProvider, providePushRepoProvider, provideDeviceInfoProvider));
          this.provideTokenControllerProvider = b_2.c(DataModule_ProvideTokenControllerFactory.create(dataModule, provideContextProvider, provideConfigurationProvider, providePushRepoProvider, provideAnalyticsProvider));
          // Assigned last because it takes the push repo, configuration, network configuration,
          // push controller, both id stores, analytics and context, all set above.
          this.provideSyncControllerProvider = b_2.c(LibModule_ProvideSyncControllerFactory.create(libModule, providePushRepoProvider, provideConfigurationProvider, provideNetworkConfigurationProvider, providePushControllerProvider, providePendingProcessingStoreProvider, provideProcessedStoreProvider, provideAnalyticsProvider, provideContextProvider));
      }

      @Override
      public ImageDownloaderRepo imageDownloader() {
          // Each accessor returns its provider's get() result cast to the declared type; no
          // accessor exists for the token controller, sync controller or push controller, which
          // are reached only through the inject methods.
          return (ImageDownloaderRepo) provideImageDownloaderProvider.get();
      }

      @Override
      public PushDeviceInfo pushDeviceInfo() {
          return (PushDeviceInfo) provideDeviceInfoProvider.get();
      }

      @Override
      public PushRepo pushRepo() {
          return (PushRepo) providePushRepoProvider.get();
      }

      @Override
      public PushSettingsManager settingsManager() {
          return (PushSettingsManager) provideSettingsManagerProvider.get();
      }

      @Override
      public OkHttpClient okHttpClient() {
          // Returns the network module's client, which also feeds Retrofit, not the separate image
          // client.
          return (OkHttpClient) provideOkHttpClientProvider.get();
      }

      @Override
      public Moshi moshi() {
          return (Moshi) provideMoshiProvider.get();
      }

      @Override
      public Retrofit provideRetrofit() {
          return (Retrofit) provideRetrofitProvider.get();
      }

      @Override
      public Context context() {
          return (Context) provideContextProvider.get();
      }

      @Override
      public Configuration configuration() {
          return (Configuration) provideConfigurationProvider.get();
      }

      @Override
      public NetworkConfiguration networkConfiguration() {
          return (NetworkConfiguration) provideNetworkConfigurationProvider.get();
      }

      @Override
      public PreferenceConfiguration preferenceConfiguration() {
          return (PreferenceConfiguration) providePreferencesConfigurationProvider.get();
      }

      @Override
      public EventManager eventManager() {
          // EventManager is served by provideAnalyticsProvider, the same provider passed to the
          // image, configuration, token and sync factories.
          return (EventManager) provideAnalyticsProvider.get();
      }

      @Override
      public PreferenceStore preferenceStore() {
          return (PreferenceStore) providePreferenceStoreProvider.get();
      }

      @Override
      public IdsStorage pendingProcessingStore() {
          // Both id-store accessors return IdsStorage but read different providers: this one the
          // pending-processing store, pendingProcessedStore() the processed store.
          return (IdsStorage) providePendingProcessingStoreProvider.get();
      }

      @Override
      public IdsStorage pendingProcessedStore() {
          // Backed by the same provider that MessageReceiverWorker receives as its processed-ids
          // storage.
          return (IdsStorage) provideProcessedStoreProvider.get();
      }

      @Override
      public void inject(final MessageReadWorker worker) {
          // Each public inject delegates to a private helper and drops the instance the helper
          // returns.
          injectMessageReadWorker(worker);
      }

      @Override
      public void inject(final RegistrationWorker worker) {
          injectRegistrationWorker(worker);
      }

      @Override
      public void inject(final MessageReceiverWorker worker) {
          injectMessageReceiverWorker(worker);
      }

      @Override
      public void inject(final LiteProxyConfiguration configuration) {
          injectLiteProxyConfiguration(configuration);
      }

      @Override
      public void inject(final NotificationHandlingActivity activity) {
          injectNotificationHandlingActivity(activity);
      }

      @Override
      public void inject(final PushController controller) {
          injectPushController(controller);
      }

      /**
       * Sets four members on the read worker: push repo, configuration, network configuration and
       * analytics event manager, each taken fresh from its provider's get().
       */
      private MessageReadWorker injectMessageReadWorker(final MessageReadWorker instance) {
          MessageReadWorker_MembersInjector.injectPushRepo(instance, (PushRepo) providePushRepoProvider.get());
          MessageReadWorker_MembersInjector.injectConfiguration(instance, (Configuration) provideConfigurationProvider.get());
          MessageReadWorker_MembersInjector.injectNetworkConfiguration(instance, (NetworkConfiguration) provideNetworkConfigurationProvider.get());
          MessageReadWorker_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) provideAnalyticsProvider.get());
          return instance;
      }

      /**
       * The registration worker is the only inject target given the token controller.
       */
      private RegistrationWorker injectRegistrationWorker(final RegistrationWorker instance) {
          RegistrationWorker_MembersInjector.injectConfiguration(instance, (Configuration) provideConfigurationProvider.get());
          RegistrationWorker_MembersInjector.injectPushRepo(instance, (PushRepo) providePushRepoProvider.get());
          RegistrationWorker_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) provideAnalyticsProvider.get());
          RegistrationWorker_MembersInjector.injectTokenController(instance, (TokenController) provideTokenControllerProvider.get());
          return instance;
      }

      /**
       * The receiver worker gets the processed store, not the pending-processing store, plus the
       * sync controller, which no other inject target or accessor receives.
       */
      private MessageReceiverWorker injectMessageReceiverWorker(final MessageReceiverWorker instance) {
          MessageReceiverWorker_MembersInjector.injectConfiguration(instance, (Configuration) provideConfigurationProvider.get());
          MessageReceiverWorker_MembersInjector.injectPushProcessedIdsStorage(instance, (IdsStorage) provideProcessedStoreProvider.get());
          MessageReceiverWorker_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) provideAnalyticsProvider.get());
          MessageReceiverWorker_MembersInjector.injectSyncController(instance, (ISyncController) provideSyncControllerProvider.get());
          return instance;
      }

      /**
       * The proxy configuration and the notification activity each receive only the configuration.
       */
      private LiteProxyConfiguration injectLiteProxyConfiguration(final LiteProxyConfiguration instance) {
          LiteProxyConfiguration_MembersInjector.injectConfiguration(instance, (Configuration) provideConfigurationProvider.get());
          return instance;
      }

      private NotificationHandlingActivity injectNotificationHandlingActivity(
              final NotificationHandlingActivity instance) {
          NotificationHandlingActivity_MembersInjector.injectConfiguration(instance, (Configuration) provideConfigurationProvider.get());
          return instance;
      }

      /**
       * Fills the PushController instance with the IPushController built by the lib module's
       * factory from the context, push repo and device info.
       */
      private PushController injectPushController(final PushController instance) {
          PushController_MembersInjector.injectPushController(instance, (IPushController) providePushControllerProvider.get());
          return instance;
      }
   }
}
