/*
 * Supplies configuration and settings objects to the lib graph, each cached once per LibComponent
 * by LibScope. The app id given at construction is captured and passed only into
 * LiteConfiguration. Network settings sit on top of an encrypted store backed by a private
 * SharedPreferences file, so that chain runs from Context to the preferences file, then to
 * EncryptedStore, then to NetworkConfiguration.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context

import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.di.scope.LibScope
import com.elvevan.android.push_lite.event.PushSettingsManager
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.LiteConfiguration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration
import com.elvevan.android.push_lite.repo.config.crypto.EncryptedStore
import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore

import dagger.Module
import dagger.Provides

@Module
class ConfigModule(
    private val ednaAppId: String?
) {

    /**
     * Needs EventManager from DataModule, so building the configuration also builds the analytics
     * chain.
     */
    @Provides
    @LibScope
    fun provideConfiguration(
        context: Context,
        eventManager: EventManager
    ): Configuration =
        LiteConfiguration(
            context = context,
            eventManager = eventManager,
            ednaAppId = ednaAppId
        )

    @Provides
    @LibScope
    fun provideEncryptedStore(context: Context): IEncryptedStore {
        val sharedPreferences = context.getSharedPreferences(
            ENCRYPTED_URL_STORE,
            Context.MODE_PRIVATE
        )
        return EncryptedStore(sharedPreferences)
    }

    @Provides
    @LibScope
    fun provideNetworkConfiguration(
        context: Context,
        encryptedStore: IEncryptedStore
    ): NetworkConfiguration = NetworkConfiguration(context, encryptedStore)

    @Provides
    @LibScope
    fun providePreferencesConfiguration(
        context: Context
    ): PreferenceConfiguration = PreferenceConfiguration(context)

    @Provides
    @LibScope
    fun provideSettingsManager(
        context: Context
    ): PushSettingsManager = PushSettingsManager(context)

    companion object {
        // Name of the SharedPreferences file; changing it makes the store open a different file
        // that has none of the previously saved values.
        const val ENCRYPTED_URL_STORE = "EncryptedUrlStore"
    }
}
