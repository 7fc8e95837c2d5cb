/*
 * Builds the push library's networking objects. A Moshi instance and an OkHttpClient feed
 * provideRetrofit. The resulting Retrofit creates the AnalyticsApi and PushLiteApi interfaces, and
 * providePushApi wraps PushLiteApi, together with stored preferences and configuration, into the
 * remote data source. provideDeviceInfo separately gathers stored push tokens and ids into a
 * PushDeviceInfo. The class holds no fields, so callers must build the client and Moshi before
 * Retrofit, and Retrofit before the API interfaces.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context
import com.elvevan.android.push_lite.analytics.AnalyticsApi
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.arch.MainErrorParser
import com.elvevan.android.push_lite.repo.push.arch.ResultCallAdapterFactory
import com.elvevan.android.push_lite.repo.push.arch.ServiceErrorInterceptor
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSourceImpl
import com.elvevan.android.push_lite.repo.push.remote.RequestRepeater
import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.repo.push.remote.model.domain.buildPushDeviceInfo
import com.elvevan.android.push_lite.utils.pushAddressToJson
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The class is open and provideOkHttpClient is protected open, so a subclass can replace how the
 * HTTP client is built.
 */
internal open class NetworkModule {

    companion object {
        /**
         * Both timeouts are 30 seconds. The connect timeout limits opening the connection, and the
         * read timeout limits the wait between received bytes.
         */
        const val CONNECT_TIMEOUT_IN_SECONDS = 30L
        const val READ_TIMEOUT_IN_SECONDS = 30L

        const val RETROFIT_CLIENT = "retrofitClient"
        const val RETROFIT_LITE = "retrofitLite"
    }

    fun provideDeviceInfo(
        context: Context,
        preferenceStore: PreferenceStore,
        configuration: Configuration,
    ): PushDeviceInfo {
        // Only tokens that are present are added, and the FCM token goes under the key "gcm". With
        // only fcm set, the map is {gcm=<token>}. With tokensData null, the map stays empty before
        // pushAddressToJson serializes it.
        val addresses = mutableMapOf<String, String>().apply {
            val tokensData = preferenceStore.tokensData
            tokensData?.fcm?.let { this["gcm"] = it }
            tokensData?.hcm?.let { this["hcm"] = it }
            tokensData?.rcm?.let { this["rcm"] = it }
        }
        // When getInstallationUid returns null, the literal "installationUidNotSaved" is passed
        // instead, so this argument is never null.
        return buildPushDeviceInfo(
            context,
            configuration.appPackagePostfix,
            pushAddressToJson(addresses),
            preferenceStore.getDeviceUuid(),
            preferenceStore.getInstallationUid()
                ?: "installationUidNotSaved",
            configuration.providerUid
        )
    }

    fun provideMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    protected open fun provideOkHttpClient(): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added.
        // ServiceErrorInterceptor is therefore outermost and sees the response only after the
        // RequestRepeater interceptor and the logging interceptor have handled the call.
        val builder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(ServiceErrorInterceptor())
            .addInterceptor(RequestRepeater.getRetryNetworkInterceptor())
        val logging = HttpLoggingInterceptor()
        // With level NONE, the logging interceptor passes calls through without writing anything.
        logging.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(logging)
        return builder.build()
    }

    fun provideRetrofit(
        networkConfiguration: NetworkConfiguration,
        client: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        return Retrofit.Builder()
            .addCallAdapterFactory(ResultCallAdapterFactory(MainErrorParser))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .baseUrl(networkConfiguration.primaryServerUrl + "/")
            .build()
    }

    fun provideAnalyticsApi(retrofit: Retrofit): AnalyticsApi {
        return retrofit.create(AnalyticsApi::class.java)
    }

    fun ret(retrofit: Retrofit) {
        retrofit.newBuilder()
            .baseUrl("")
            .build()
    }

    fun providePushLiteApi(retrofit: Retrofit): PushLiteApi {
        return retrofit.create(PushLiteApi::class.java)
    }

    fun providePushApi(
        context: Context,
        preferenceStore: PreferenceStore,
        configuration: Configuration,
        networkConfiguration: NetworkConfiguration,
        pushLiteApi: PushLiteApi
    ): LitePushRemoteDataSource {
        // The data source receives the same preference store and configuration that
        // provideDeviceInfo reads, plus the Retrofit-built PushLiteApi.
        return LitePushRemoteDataSourceImpl(
            context,
            preferenceStore,
            pushLiteApi,
            networkConfiguration,
            configuration
        )
    }
}
