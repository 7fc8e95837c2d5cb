package com.elvevan.android.push_lite.repo.config

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager

class LiteConfiguration(context: Context, eventManager: EventManager, ednaAppId: String?) :
    Configuration(context, eventManager, ednaAppId) {

    /**
     * Prefix used to build the permissions prefix meta key.
     */
    override fun getServerPrefix(): String {
        // This reads no instance state, because the base class calls it while constructing.
        return "pushserver"
    }
}
