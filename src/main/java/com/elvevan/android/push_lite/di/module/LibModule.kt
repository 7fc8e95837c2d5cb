/*
 * Provides the lib graph's base Context and the controllers built on the data layer. The Context
 * held here is whatever DaggerInjector passes in, which is the application context. Every Context
 * request in the lib and push graphs resolves to it. The sync controller gathers the repository,
 * both configurations, the push controller, both named id storages, analytics and the context.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context

import com.elvevan.android.push_lite.IPushController
import com.elvevan.android.push_lite.InnerPushControllerImpl
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.scope.LibScope
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.sync.ISyncController
import com.elvevan.android.push_lite.sync.SyncController

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class LibModule(
    private val context: Context,
) {

    @Provides
    @LibScope
    fun provideContext(): Context {
        return context
    }

    /**
     * Binds InnerPushControllerImpl as IPushController, which the sync controller below then
     * receives.
     */
    @Provides
    @LibScope
    fun providePushController(
        context: Context,
        pushRepoImpl: PushRepo,
        deviceInfo: PushDeviceInfo
    ): IPushController {
        return InnerPushControllerImpl(context, pushRepoImpl, deviceInfo)
    }

    @Provides
    @LibScope
    fun provideSyncController(
        pushRepoImpl: PushRepo,
        configuration: Configuration,
        networkConfiguration: NetworkConfiguration,
        pushController: IPushController,
        @Named(DataModule.PENDING_PROCESSING_PUSH_IDS_STORAGE) waitingPushIdsStorage: IdsStorage,
        @Named(DataModule.PENDING_PROCESSED_PUSH_IDS_STORAGE) pushProcessedIdsStorage: IdsStorage,
        analyticsEventManager: EventManager,
        context: Context
    ): ISyncController {
        // The arguments are positional and the two IdsStorage values share a type, so swapping
        // them would still compile but would exchange the pending-processing storage and the
        // processed storage.
        return SyncController(
            pushRepoImpl,
            configuration,
            networkConfiguration,
            pushController,
            waitingPushIdsStorage,
            pushProcessedIdsStorage,
            analyticsEventManager,
            context
        )
    }
}
