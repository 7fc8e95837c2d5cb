/*
 * Declares the library-wide Dagger graph, scoped to LibScope so each binding marked with that
 * scope is created once per component instance. The inject methods fill the @Inject fields of
 * controller, activity, worker and proxy objects that are created outside Dagger. The provision
 * methods expose bindings outward. PushComponent lists this interface as a dependency, so it can
 * use only the bindings returned here, not everything inside the modules.
 */
package com.elvevan.android.push_lite.di.component

import android.content.Context

import com.elvevan.android.push_lite.MessageReadWorker
import com.elvevan.android.push_lite.MessageReceiverWorker
import com.elvevan.android.push_lite.NotificationHandlingActivity
import com.elvevan.android.push_lite.PushController
import com.elvevan.android.push_lite.RegistrationWorker
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.module.ConfigModule
import com.elvevan.android.push_lite.di.module.DataModule
import com.elvevan.android.push_lite.di.module.LibModule
import com.elvevan.android.push_lite.di.module.NetworkModule
import com.elvevan.android.push_lite.di.scope.LibScope
import com.elvevan.android.push_lite.event.PushSettingsManager
import com.elvevan.android.push_lite.image.ImageDownloaderRepo
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.squareup.moshi.Moshi

import dagger.Component

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@LibScope
@Component(
    modules = [
        LibModule::class,
        ConfigModule::class,
        DataModule::class,
        NetworkModule::class,
    ]
)
interface LibComponent {

    /**
     * Dagger picks the overload by the static argument type and injects members of that type and
     * its supertypes, so fields declared only in a subclass stay empty.
     */
    fun inject(pushController: PushController)
    fun inject(activity: NotificationHandlingActivity)
    fun inject(worker: MessageReadWorker)
    fun inject(worker: MessageReceiverWorker)
    fun inject(worker: RegistrationWorker)
    fun inject(proxyConfiguration: LiteProxyConfiguration)

    fun provideRetrofit(): Retrofit

    fun moshi(): Moshi

    fun okHttpClient(): OkHttpClient

    /**
     * Exposed so the push graph can use it; for example, HandlerModule's EventHandler takes a
     * Context and gets it through this method.
     */
    fun context(): Context

    fun pushDeviceInfo(): PushDeviceInfo

    /**
     * Returns the same LibScope instance that ConfigModule builds once, and PushComponent
     * re-exports this same instance.
     */
    fun configuration(): Configuration

    fun preferenceConfiguration(): PreferenceConfiguration

    fun settingsManager(): PushSettingsManager

    fun networkConfiguration(): NetworkConfiguration

    fun preferenceStore(): PreferenceStore

    fun pushRepo(): PushRepo
    fun eventManager(): EventManager

    fun pendingProcessingStore(): IdsStorage
    fun pendingProcessedStore(): IdsStorage
    fun imageDownloader(): ImageDownloaderRepo
}
