/*
 * Exposes the library's EventHandler through SettingsManager, filling it by injection from the
 * push component at construction.
 */
package com.elvevan.android.push_lite.event

import android.content.Context
import com.elvevan.android.push_lite.di.DaggerInjector
import javax.inject.Inject

class PushSettingsManager(context: Context) : SettingsManager {

    /**
     * The injection runs in init, before any caller can reach getLibEventHandler.
     */
    init {
        DaggerInjector.getOrCreatePushComponent(context).inject(this)
    }

    @Inject lateinit var eventHandler: EventHandler

    override fun getLibEventHandler() = eventHandler
}
