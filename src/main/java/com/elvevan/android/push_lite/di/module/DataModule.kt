/*
 * Wires the data layer of the lib graph: the push repository, the preference store, the analytics
 * pipeline and two id storages, each a LibScope singleton. Analytics runs from AnalyticsApi
 * through a data source and a repository into EventManager, which also uses a local event store
 * built on a mapper. The two id storages share one type and one class, so @Named qualifiers keep
 * them apart, and consumers such as LibModule's sync controller must ask for them by name. The
 * module is internal, so only code in the same Kotlin module can construct it, as DaggerInjector
 * does.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context

import com.elvevan.android.push_lite.analytics.AnalyticsApi
import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource
import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSourceDefault
import com.elvevan.android.push_lite.analytics.EventLocalMapperDefault
import com.elvevan.android.push_lite.analytics.EventRepo
import com.elvevan.android.push_lite.analytics.EventRepoDefault
import com.elvevan.android.push_lite.analytics.local.EventLocalMapper
import com.elvevan.android.push_lite.analytics.local.EventLocalStore
import com.elvevan.android.push_lite.analytics.local.EventLocalStoreDefault
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.analytics.manager.EventManagerDefault
import com.elvevan.android.push_lite.di.scope.LibScope
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration
import com.elvevan.android.push_lite.repo.push.LitePushRepoImpl
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.local.LitePreferenceStore
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorageProcessed
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource
import com.elvevan.android.push_lite.tokens.TokenController

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
internal class DataModule {

    /**
     * Configuration itself also needs EventManager, so the token controller and the configuration
     * share the one LibScope EventManager instance.
     */
    @Provides
    @LibScope
    fun provideTokenController(
        context: Context,
        configuration: Configuration,
        pushRepo: PushRepo,
        eventManager: EventManager
    ): TokenController {
        return TokenController(context, configuration, pushRepo, eventManager)
    }

    /**
     * The remote data source is bound outside this module; the repository combines it with the
     * local preference store.
     */
    @Provides
    @LibScope
    fun providePushRepo(
        pushApi: LitePushRemoteDataSource,
        preferenceStore: PreferenceStore
    ): PushRepo {
        return LitePushRepoImpl(pushApi, preferenceStore)
    }

    @Provides
    @LibScope
    fun providePreferenceStore(
        context: Context,
        configuration: PreferenceConfiguration
    ): PreferenceStore {
        return LitePreferenceStore(context, configuration)
    }

    /**
     * The analytics data source receives the API along with the same LibScope NetworkConfiguration
     * instance that the rest of the graph uses.
     */
    @Provides
    @LibScope
    fun provideAnalyticsApi(
        api: AnalyticsApi,
        networkConfiguration: NetworkConfiguration
    ): AnalyticsEventDataSource {
        return AnalyticsEventDataSourceDefault(api, networkConfiguration)
    }

    @Provides
    @LibScope
    fun provideAnalyticsRepo(pushApi: AnalyticsEventDataSource): EventRepo {
        return EventRepoDefault(pushApi)
    }

    /**
     * Both inputs are scoped, so every consumer of EventManager shares one manager over one
     * repository and one local store.
     */
    @Provides
    @LibScope
    fun provideAnalytics(eventRepo: EventRepo, eventLocalStore: EventLocalStore): EventManager {
        return EventManagerDefault(eventRepo, eventLocalStore)
    }

    @Provides
    @LibScope
    fun provideAnalyticsEventLocalMapper(): EventLocalMapper {
        return EventLocalMapperDefault()
    }

    @Provides
    @LibScope
    fun provideAnalyticsLocalStore(
        context: Context,
        eventLocalMapper: EventLocalMapper
    ): EventLocalStore {
        return EventLocalStoreDefault(context, eventLocalMapper)
    }

    /**
     * The qualifier must match the one on the consuming parameter; a request for an unqualified
     * IdsStorage does not match this binding.
     */
    @Provides
    @LibScope
    @Named(PENDING_PROCESSING_PUSH_IDS_STORAGE)
    fun providePendingProcessingStore(context: Context): IdsStorage {
        val sharedPreferences = context.getSharedPreferences(
            PENDING_PROCESSING_PUSH_IDS_STORAGE_AUTHORITY,
            Context.MODE_PRIVATE
        )

        // Storage for ids of pushes still waiting to be processed
        return IdsStorageProcessed(sharedPreferences, TYPE_PENDING_PROCESSING)
    }

    /**
     * Uses the same class as the pending store and differs only in the preferences file and the
     * type string, so the two id lists stay separate on disk.
     */
    @Provides
    @LibScope
    @Named(PENDING_PROCESSED_PUSH_IDS_STORAGE)
    fun provideProcessedStore(context: Context): IdsStorage {
        val sharedPreferences = context.getSharedPreferences(
            PENDING_PROCESSED_PUSH_IDS_STORAGE_AUTHORITY,
            Context.MODE_PRIVATE
        )

        return IdsStorageProcessed(sharedPreferences, TYPE_PENDING_PROCESSED)
    }

    companion object {
        const val PENDING_PROCESSING_PUSH_IDS_STORAGE = "PendingProcessingPushIdsStorage"
        const val PENDING_PROCESSING_PUSH_IDS_STORAGE_AUTHORITY = "pendingProcessingPushIdsStorageAuthority"
        const val TYPE_PENDING_PROCESSING = "typePendingProcessing"

        const val PENDING_PROCESSED_PUSH_IDS_STORAGE = "PendingProcessedPushIdsStorage"
        const val PENDING_PROCESSED_PUSH_IDS_STORAGE_AUTHORITY = "pendingProcessedPushIdsStorageAuthority"
        const val TYPE_PENDING_PROCESSED = "typePendingProcessed"
    }
}
