/*
 * Lazily builds and caches the library's two Dagger component graphs in a process-wide singleton.
 * The lib graph is built first from the config, lib, data and network modules, and the push graph
 * is built on top of it. So asking for the push component also builds the lib component if it does
 * not exist yet. Once set, both fields stay set, so later calls return the same instances and
 * ignore new arguments.
 */
package com.elvevan.android.push_lite.di

import android.content.Context

import com.elvevan.android.push_lite.di.component.DaggerLibComponent
import com.elvevan.android.push_lite.di.component.DaggerPushComponent
import com.elvevan.android.push_lite.di.component.LibComponent
import com.elvevan.android.push_lite.di.component.PushComponent
import com.elvevan.android.push_lite.di.module.ConfigModule
import com.elvevan.android.push_lite.di.module.DataModule
import com.elvevan.android.push_lite.di.module.HandlerModule
import com.elvevan.android.push_lite.di.module.LibModule
import com.elvevan.android.push_lite.di.module.NetworkModule
import com.elvevan.android.push_lite.di.module.NotificationModule

object DaggerInjector {

    var ednaAppId: String? = null
        private set

    var pushComponent: PushComponent? = null
        private set

    var libComponent: LibComponent? = null
        private set

    /**
     * Only the call that actually builds the graph records ednaAppId and passes it to
     * ConfigModule; calling with "a" and then "b" keeps "a" both in the graph and in the field.
     */
    fun getOrCreateLibComponent(context: Context, ednaAppId: String? = null): LibComponent {
        if (libComponent == null) {
            this.ednaAppId = ednaAppId
            libComponent = DaggerLibComponent
                .builder()
                .configModule(
                    ConfigModule(
                        ednaAppId = ednaAppId
                    )
                )
                .libModule(
                    LibModule(
                        context = context.applicationContext
                    )
                )
                .dataModule(
                    DataModule()
                )
                .networkModule(
                    NetworkModule()
                )
                .build()
        }
        // The property is a mutable var, so Kotlin cannot smart-cast it after the null check; the
        // !! relies on the assignment just above.
        return this.libComponent!!
    }

    /**
     * Passes no app id, so if the lib component does not exist yet it is built here with a null
     * ednaAppId.
     */
    fun getOrCreatePushComponent(context: Context): PushComponent {

        if (pushComponent == null) {
            pushComponent = DaggerPushComponent
                .builder()
                .libComponent(getOrCreateLibComponent(context))
                .handlerModule(
                    HandlerModule()
                )
                .notificationModule(
                    NotificationModule()
                )
                .build()
        }
        return pushComponent!!
    }
}
