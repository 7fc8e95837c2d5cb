/*
 * Builds the push action network path: a PushActionApi created from a given Retrofit, then an
 * EventSender that combines it with the local store and network configuration.
 */
package app.di2

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_x.local.LocalRepository
import com.elvevan.android.push_x.network.EventSender
import com.elvevan.android.push_x.network.PushActionApi
import retrofit2.Retrofit

class NetworkModule2 {

    /**
     * The API uses the base URL and converters of whichever Retrofit is passed in.
     */
    fun provideActionApi(retrofit: Retrofit) : PushActionApi = retrofit.create(PushActionApi::class.java)


    fun provideNetworkSender(preferenceXStore: LocalRepository, pushActionApi: PushActionApi, networkConfiguration: NetworkConfiguration): EventSender =
        EventSender(preferenceXStore, pushActionApi, networkConfiguration)

    companion object
}
