/*
 * Lets androidx.startup run PushX.initialize at app start and return a fresh PushX, with
 * WorkManager's initializer listed as a dependency so it runs first.
 */
package com.elvevan.android.push_x

import android.content.Context
import androidx.startup.Initializer
import androidx.work.WorkManagerInitializer

class PushXInitializer : Initializer<PushX> {

    override fun create(context: Context): PushX {
        PushX.initialize(context)
        return PushX.newInstance
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(WorkManagerInitializer::class.java)
}
