/*
 * Wires the registration path by hand and keeps no state. provideRetrofit reads the server base
 * URL from the app's manifest meta-data and builds a Retrofit with a result-wrapping call adapter
 * and Moshi conversion. provideRegistrationApi turns that Retrofit into the RegistrationApi, which
 * then feeds provideAuthManager with the store, token builder, encryptor, configuration and event
 * manager. provideRetrofit must run before provideRegistrationApi, and provideEncryptor needs an
 * EventManager first.
 */
package app.di2

import android.content.Context
import android.content.pm.PackageManager
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.repo.push.arch.MainErrorParser
import com.elvevan.android.push_lite.repo.push.arch.ResultCallAdapterFactory
import com.elvevan.android.push_x.auth.AuthController
import com.elvevan.android.push_x.auth.DeviceTokenBuilder
import com.elvevan.android.push_x.auth.RegistrationApi
import com.elvevan.android.push_x.local.LocalRepository
import com.squareup.moshi.Moshi
import encryption.Encryptor
import config.AppConfiguration
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class AuthModule {

    fun provideRegistrationApi(retrofit: Retrofit): RegistrationApi = retrofit.create(RegistrationApi::class.java)

    fun provideAuthManager(
        context: Context,
        preferenceXStore: LocalRepository,
        tokenXBuilder: DeviceTokenBuilder,
        encryptor: Encryptor,
        configuration: AppConfiguration,
        eventManager: EventManager,
        registrationApi: RegistrationApi
    ): AuthController {
        // registrationApi is passed third here even though it is this method's last parameter, so
        // keep this positional order if either signature changes.
        return AuthController(context, preferenceXStore, registrationApi, tokenXBuilder, encryptor, configuration, eventManager)
    }

    fun provideTokenBuilder(): DeviceTokenBuilder = DeviceTokenBuilder()

    fun provideEncryptor(eventManager: EventManager) = Encryptor(eventManager)

    fun provideRetrofit(
        context: Context,
        client: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        // The base URL is read again on every call, and Retrofit's builder rejects a URL whose
        // path does not end in a slash.
        return Retrofit.Builder()
            .addCallAdapterFactory(ResultCallAdapterFactory(MainErrorParser))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(client)
            .baseUrl(registrationUrl(context))
            .build()
    }

    // The registration server is a setting, as the SDK's server URL list is: manifest meta-data.
    private fun registrationUrl(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData.getString(REGISTRATION_URL_KEY)!!

    companion object {
        /**
         * The manifest must hold the URL as a string meta-data value under exactly this name.
         */
        const val REGISTRATION_URL_KEY = "com.pushserver.android.registrationUrl"
    }
}
