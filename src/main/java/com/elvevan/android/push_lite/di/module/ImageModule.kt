/*
 * Builds the image download stack: a repository that combines a local image source and a remote
 * one, plus the HTTP client that the remote source uses. Every binding is LibScope, so one client
 * and one source of each kind are shared within a component. Both sources report through
 * EventManager, and the remote source also receives Configuration.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context

import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.scope.LibScope
import com.elvevan.android.push_lite.image.ImageDownloaderRepo
import com.elvevan.android.push_lite.image.ImageDownloaderRepoImpl
import com.elvevan.android.push_lite.image.LocalImageSource
import com.elvevan.android.push_lite.image.RemoteImageSource
import com.elvevan.android.push_lite.repo.config.Configuration

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

@Module
class ImageModule {

    @Provides
    @LibScope
    fun provideImageDownloader(
        context: Context,
        localImageSource: LocalImageSource,
        remoteImageSource: RemoteImageSource
    ): ImageDownloaderRepo {
        return ImageDownloaderRepoImpl(context, localImageSource, remoteImageSource)
    }

    @Provides
    @LibScope
    fun provideLocalImageResource(
        context: Context,
        eventManager: EventManager
    ): LocalImageSource {
        return LocalImageSource(context, eventManager)
    }

    /**
     * Connect, read and write each time out after 30 seconds, so a stalled image request fails
     * after at most 30 seconds in any one phase instead of hanging.
     */
    @Provides
    @LibScope
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
        .build()

    /**
     * The HTTP client passed here is whichever OkHttpClient binding the graph resolves, and it is
     * shared with any other consumer in the same scope.
     */
    @Provides
    @LibScope
    fun provideRemoteImageResource(
        context: Context,
        okHttpClient: OkHttpClient,
        configuration: Configuration,
        eventManager: EventManager
    ): RemoteImageSource {
        return RemoteImageSource(
            context,
            okHttpClient,
            configuration,
            eventManager
        )
    }

    companion object {
        private const val CONNECT_TIMEOUT_IN_SECONDS = 30L
        private const val READ_TIMEOUT_IN_SECONDS = 30L
        private const val WRITE_TIMEOUT_IN_SECONDS = 30L
    }
}
