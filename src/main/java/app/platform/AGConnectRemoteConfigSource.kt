/*
 * Exposes the AppGallery Connect remote config client through RemoteConfigService as one shared
 * instance. The client is obtained lazily on first use. initialize or fetchAndActivate starts a
 * fetch and reports the outcome through the caller's callbacks. Each typed getter reads its key
 * from loadLastFetched at call time.
 */
package app.platform

import android.app.Activity
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.huawei.agconnect.remoteconfig.ConfigValues

class AGConnectRemoteConfigSource private constructor() : RemoteConfigService {

    /**
     * Deferred so that AGConnectConfig.getInstance runs on the first access through config, not
     * when the singleton is built. Developer mode is turned off once, at that moment.
     */
    private val configLazy: Lazy<AGConnectConfig> = lazy { createConfig() }

    private fun createConfig(): AGConnectConfig {
        return AGConnectConfig.getInstance().apply {
            setDeveloperMode(false)
        }
    }

    private val config: AGConnectConfig
        get() = configLazy.value

    /**
     * The activity is not used; this only starts a fetch.
     */
    override fun initialize(
        activity: Activity,
        onResult: (RemoteConfigResult) -> Unit,
        onError: ((Exception) -> Unit)?
    ) {
        fetchAndActivate(onResult, onError)
    }

    override fun setConfig(config: RemoteConfigSettings) = Unit

    override fun reset() {
        config.clearAll()
    }
    override fun getString(key: String): String =
        config.loadLastFetched().getValueAsString(key)
    override fun getBoolean(key: String): Boolean =
        config.loadLastFetched().getValueAsBoolean(key)
    override fun getDouble(key: String): Double =
        config.loadLastFetched().getValueAsDouble(key)
    override fun getLong(key: String): Long =
        config.loadLastFetched().getValueAsLong(key)

    override fun fetchAndActivate(
        onResult: (RemoteConfigResult) -> Unit,
        onError: ((Exception) -> Unit)?
    ) {
        // A successful fetch always reports RemoteConfigResult(true). A failure reaches onError
        // only when one was passed; otherwise it is dropped.
        val fetchTask = config.fetch()
        fetchTask.addOnSuccessListener { values ->
            // Обработка успешного завершения fetch
            onFetchSuccess(onResult, values)
        }.addOnFailureListener { exception ->
            // Обработка ошибки
            onFetchFailure(onError, exception)
        }
    }

    private fun onFetchSuccess(
        onResult: (RemoteConfigResult) -> Unit,
        values: ConfigValues?
    ) {
        onResult(RemoteConfigResult(true))
    }

    private fun onFetchFailure(onError: ((Exception) -> Unit)?, exception: Exception) {
        onError?.invoke(exception)
    }

    override fun fetch2() {
    }



    companion object {
        /**
         * The private constructor makes this the only instance, and get returns it.
         */
        private val instance: AGConnectRemoteConfigSource = AGConnectRemoteConfigSource()

        fun get(): AGConnectRemoteConfigSource = instance
    }
}
