/*
 * Wires two HTTP stacks and the repositories built on them. The book stack uses
 * AuthHeaderInterceptor with TokenAuthenticator and PartnerRetryInterceptor, and the driver stack
 * uses AuthorizationInterceptor with RefreshTokenAuthenticator; both add ErrorReportingInterceptor
 * and 30-second timeouts. Each stack is assembled in order: interceptor, then OkHttpClient, then
 * Retrofit with a base URL, then a Retrofit-made service interface, then a repository. The class
 * stores nothing, so the caller fixes which client, URL and Retrofit are paired.
 */
package app.di3

import android.content.Context
import app.api.AppApi
import app.api.BookRepositoryImpl
import app.api.ChatApi
import app.api.OrderApi
import app.api.RemoteRepositoryImpl
import app.dao.CarDao
import app.dao.DispatcherDao
import app.dao.DriverDao
import app.dao.MyBookingDao
import app.dao.OrderRequestDao
import app.dao.PushRecordDao
import app.dao.TripStatisticDao
import app.messaging.Error5xxManager
import app.network.AuthHeaderInterceptor
import app.network.AuthorizationInterceptor
import app.network.ErrorReportingInterceptor
import app.network.PartnerRetryInterceptor
import app.network.RefreshTokenAuthenticator
import app.network.TokenAuthenticator
import app.photo.files.configure
import app.prefs.AppSettings
import app.remote.ObservableTrigger
import app.resources.StringIds2
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.belrolia.iwayapp.core.remote.BookWebServiceProvider
import ru.belrolia.iwayapp.core.remote.WebServiceProvider
import java.util.concurrent.TimeUnit

class NetworkModule2() {

    // Book
    fun provideBookInterceptor(
        preferenceWrapper: AppSettings
    ) = AuthHeaderInterceptor(preferenceWrapper)

    /**
     * The network interceptor runs on every request sent to the server, including redirects and
     * retries, while the two application interceptors run once per call. ErrorReportingInterceptor
     * is added first, so it wraps PartnerRetryInterceptor and sees its final result. The
     * authenticator is asked for new credentials when a response comes back 401.
     */
    fun provideBookHttpClient(
        context: Context,
        bookInterceptor: AuthHeaderInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .authenticator(TokenAuthenticator(context))
            .addNetworkInterceptor(bookInterceptor)
            .addInterceptor(ErrorReportingInterceptor(context))
            .addInterceptor(PartnerRetryInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .configure()
            .build()
    }

    fun provideBookRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson,
        url: String
    ): Retrofit {
        // The builder calls inside run change the builder in place, so their returned values can
        // be dropped and build() becomes the result. Retrofit rejects a base URL whose path does
        // not end in a slash.
        return Retrofit.Builder().run {
            client(okHttpClient)
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create(gson))
            baseUrl(url)
            build()
    }}

    /**
     * Retrofit.create returns a proxy that turns each interface method into an HTTP call on this
     * Retrofit's client and base URL.
     */
    fun provideBookWebServiceProvider(
        retrofit: Retrofit
    ): BookWebServiceProvider = retrofit.create(BookWebServiceProvider::class.java)

    /**
     * Needs both the book service and the main WebServiceProvider, so both must be created before
     * this repository.
     */
    fun provideBookRepository(
        bookWebServiceProvider: BookWebServiceProvider,
        webServiceProvider: WebServiceProvider,
        myBookingDao: MyBookingDao,
        orderRequestResponseDao: OrderRequestDao,
        mError5xxManager: Error5xxManager,
        preferenceWrapper: AppSettings
    ): OrderApi {
        return BookRepositoryImpl(
            bookWebServiceProvider,
            webServiceProvider,
            myBookingDao,
            orderRequestResponseDao,
            mError5xxManager,
            preferenceWrapper
        )
    }

    fun provideDriverUrl(context: Context): String =
        context.getString(StringIds2.driver_url)

    /**
     * Same shape as the book client, but without PartnerRetryInterceptor, and 401 responses go to
     * RefreshTokenAuthenticator.
     */
    fun provideDriverHttpClient(
        context: Context,
        tokenInterceptor: AuthorizationInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .authenticator(RefreshTokenAuthenticator(context))
            .addNetworkInterceptor(tokenInterceptor)
            .addInterceptor(ErrorReportingInterceptor(context))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .configure()
            .build()
    }

    /**
     * Same body as provideBookRetrofit; only the client and URL passed in tell the two apart.
     */
    fun provideDriverRetrofit(
        okHttpClient: OkHttpClient,
        gson: Gson,
        url: String
    ): Retrofit {
        return Retrofit.Builder().run {
            client(okHttpClient)
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create(gson))
            baseUrl(url)
            build()
        }
    }

    // Driver
    fun provideTokenInterceptor(
        preferenceWrapper: AppSettings
    ): AuthorizationInterceptor {
        // A new interceptor is made per call; the driver client must receive the same one produced
        // here.
        return AuthorizationInterceptor(preferenceWrapper)
    }

    fun provideTransUrl(context: Context): String =
        context.getString(StringIds2.trans_url)

    /**
     * Passes the trigger before tripStatisticDao, which differs from the parameter order here;
     * keep that order when editing.
     */
    fun provideHomeRepository(
        webServiceProvider: WebServiceProvider,
        preferenceWrapper: AppSettings,
        chatRepository: ChatApi,
        pushRecordDao: PushRecordDao,
        dispatcherDao: DispatcherDao,
        driverDao: DriverDao,
        carDao: CarDao,
        tripStatisticDao: TripStatisticDao,
        observerIsHasUnreadNotificationUseCase: ObservableTrigger
    ): AppApi {
        return RemoteRepositoryImpl(
            webServiceProvider,
            preferenceWrapper,
            chatRepository,
            pushRecordDao,
            dispatcherDao,
            driverDao,
            carDao,
            observerIsHasUnreadNotificationUseCase,
            tripStatisticDao
        )
    }

    /**
     * Builds WebServiceProvider from whichever Retrofit is passed in. The book and home
     * repositories and the ServiceModule repositories all take this interface.
     */
    fun provideWebServiceProvider(
        retrofit: Retrofit
    ): WebServiceProvider = retrofit.create(WebServiceProvider::class.java)

}
