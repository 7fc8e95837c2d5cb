/*
 * Provides the push graph's EventHandler, built from the Context that LibComponent exposes and
 * cached once per PushComponent by PushScope.
 */
package com.elvevan.android.push_lite.di.module

import android.content.Context

import com.elvevan.android.push_lite.di.scope.PushScope
import com.elvevan.android.push_lite.event.EventHandler

import dagger.Module
import dagger.Provides

@Module
class HandlerModule {

    @Provides
    @PushScope
    fun provideEventHandler(context: Context): EventHandler {
        return EventHandler(context)
    }
}
