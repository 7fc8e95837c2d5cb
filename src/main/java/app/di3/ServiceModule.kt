/*
 * Builds the chat, car, driver and trip repositories from the shared WebServiceProvider,
 * AppSettings and DAOs. Each call constructs a new implementation and keeps nothing, so the caller
 * decides whether one repository is shared.
 */
package app.di3

import android.content.Context
import app.api.ChatApi
import app.api.ChatRepositoryImpl
import app.dao.CarDao
import app.dao.DispatcherDao
import app.dao.DriverDao
import app.dao.TripDao
import app.driver.CarRepository
import app.driver.CarRepositoryImpl
import app.driver.DispatcherRepositoryImpl
import app.driver.DriverRepository
import app.driver.DriverRepositoryImpl
import app.messaging.ChatManager
import app.prefs.AppSettings
import app.trip3.ChatRtmLoginUseCase
import app.driver.TripRepository
import ru.belrolia.iwayapp.core.remote.WebServiceProvider

class ServiceModule {

    fun provideChatRepository(
        context: Context,
        webServiceProvider: WebServiceProvider,
        chatManager: ChatManager,
        preferenceWrapper: AppSettings,
        chatRtmLoginUseCase: ChatRtmLoginUseCase
    ): ChatApi {
        // ChatRepositoryImpl also takes the Context and ChatRtmLoginUseCase, so the use case must
        // exist before this ChatApi, which the home repository in NetworkModule2 then takes.
        return ChatRepositoryImpl(
            context,
            webServiceProvider,
            chatManager,
            preferenceWrapper,
            chatRtmLoginUseCase
        )
    }

    fun provideCarRepository(
        webServiceProvider: WebServiceProvider,
        preferenceWrapper: AppSettings,
        carDao: CarDao
    ): CarRepository {
        return CarRepositoryImpl(webServiceProvider, preferenceWrapper, carDao)
    }

    fun provideDriverRepository(
        webServiceProvider: WebServiceProvider,
        preferenceWrapper: AppSettings,
        driverDao: DriverDao
    ): DriverRepository {
        return DriverRepositoryImpl(webServiceProvider, preferenceWrapper, driverDao)
    }

    /**
     * Exposes DispatcherRepositoryImpl as TripRepository, built over the trip and dispatcher DAOs
     * and without AppSettings.
     */
    fun provideDispatcherRepository(
        webServiceProvider: WebServiceProvider,
        tripDao: TripDao,
        dispatcherDao: DispatcherDao
    ): TripRepository {
        return DispatcherRepositoryImpl(webServiceProvider, tripDao, dispatcherDao)
    }
}
