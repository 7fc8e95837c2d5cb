package config

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.repo.config.Configuration

/**
 * push_x's reading of the manifest meta-data (app id, package postfix, push clients). configKey
 * is the app id PushX was initialized with; empty means the one in the manifest.
 */
class AppConfiguration(context: Context, eventManager: EventManager, configKey: String) :
    Configuration(context, eventManager, configKey.ifEmpty { null }) {

    override fun getServerPrefix(): String {
        return "pushserver"
    }
}
