/*
 * Builds the settings and storage objects. configKey is fixed at construction and passed to every
 * AppConfiguration this module creates.
 */
package app.di2

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_x.local.LocalRepository
import config.AppConfiguration
import settings.PushXSettingsManager

class SettingsModule(private val configKey: String)  {

    fun providePreferenceXStore(
        context: Context,
        preferenceStore: PreferenceStore,
        eventManager: EventManager
    ): LocalRepository = LocalRepository(context, preferenceStore, eventManager)

    fun provideConfiguration(context: Context, eventManager: EventManager): AppConfiguration =
        AppConfiguration(context, eventManager, configKey)

    /**
     * Needs only the Context, unlike the other two providers.
     */
    fun provideSettingsManager(context: Context): PushXSettingsManager =
        PushXSettingsManager(context)
}
