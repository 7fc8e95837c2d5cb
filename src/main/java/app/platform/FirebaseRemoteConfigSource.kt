/*
 * Exposes Firebase Remote Config through RemoteConfigService as one shared instance. Building the
 * instance applies a minimum fetch interval of 60 through setConfig. After that, initialize or
 * fetchAndActivate fetches and activates values and reports success through onResult. The typed
 * getters read from the same remoteConfig object.
 */
package app.platform

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import remoteconfig.ConfigSettings

class FirebaseRemoteConfigSource private constructor() : RemoteConfigService {
    private var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Runs once, when the companion creates the instance, so the interval is requested before any
     * caller can start a fetch.
     */
    init {
        setConfig(
            RemoteConfigSettings.Builder()
                .setMinimumFetchInterval(60L)
                .build()
        )
    }

    override fun setConfig(config: RemoteConfigSettings) {
        // Reassigns remoteConfig to the shared Firebase instance and starts applying the interval
        // without waiting for the returned task.
        remoteConfig = FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(
                ConfigSettings.Builder()
                    .setFetchInterval(config.minimumFetchInterval)
                    .build()
            )
        }
    }

    override fun initialize(
        activity: Activity,
        onResult: (RemoteConfigResult) -> Unit,
        onError: ((Exception) -> Unit)?
    ) {
        // The completion listener is tied to the activity, so the Tasks API drops it when that
        // activity stops. It also fires for failures, so a failed fetch gives onResult with false
        // and, when onError is given, a call to onError as well.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(activity) { task ->
                onResult(
                    RemoteConfigResult(
                        task.isSuccessful
                    )
                )
            }
            .addOnFailureListener { exception ->
                onError?.invoke(exception)
            }
    }

    override fun getString(key: String): String = remoteConfig.getString(key)
    override fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)
    override fun getDouble(key: String): Double = remoteConfig.getDouble(key)
    override fun getLong(key: String): Long = remoteConfig.getLong(key)

    override fun fetchAndActivate(
        onResult: (RemoteConfigResult) -> Unit,
        onError: ((Exception) -> Unit)?) {
        // Same flow as initialize, but the listener is not tied to any activity.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                onResult(
                    RemoteConfigResult(
                        task.isSuccessful
                    )
                )
            }
            .addOnFailureListener { exception ->
                onError?.invoke(exception)
            }
    }

    override fun fetch2() {
        // Only starts a fetch. The task is not observed, and nothing is activated here.
        remoteConfig.fetch()
    }

    override fun reset() {
        remoteConfig.reset()
    }



    companion object {
        private val instance: FirebaseRemoteConfigSource = FirebaseRemoteConfigSource()

        fun get(): FirebaseRemoteConfigSource = instance
    }
}
