/*
 * Gives process-wide access to remote config through a single instance whose backend is chosen
 * once, at construction. Firebase is used when Google services are enabled, AGConnect when Huawei
 * services are, and otherwise there is no backend. With no backend, every call does nothing, reads
 * return false, 0.0, 0L or an empty string, and asSingle never emits. asSingle wraps the callback
 * fetch in an RxJava Single.
 */
package app.platform

import android.app.Activity
import io.reactivex.Single

class SettingsStore private constructor() {

    private var backend: RemoteConfigService? = null

    init {
        backend = when {
            ServiceAvailability.isGoogleEnabled() ->
                FirebaseRemoteConfigSource.get()

            ServiceAvailability.isHuaweiEnabled() ->
                AGConnectRemoteConfigSource.get()

            else -> null
        }
    }

    fun stop() {
        backend?.fetch2()
    }

    fun start() {
        backend?.reset()
    }

    companion object {
        /**
         * Built when the companion is first used, so the backend reflects service availability at
         * that moment only.
         */
        private val instance = SettingsStore()

        fun getInstance(): SettingsStore = instance
    }

    fun request(
        activity: Activity,
        onError: ((Exception) -> Unit)? = null,
        onResult: (RemoteConfigResult) -> Unit,
    ) {
        backend?.initialize(activity, onResult, onError)
    }

    fun requestSingle(
        onError: ((Exception) -> Unit)? = null,
        onResult: (RemoteConfigResult) -> Unit,
    ) {
        backend?.fetchAndActivate(onResult, onError)
    }

    fun readBoolean(key: String): Boolean = backend?.getBoolean(key) ?: false
    fun readDouble(key: String): Double = backend?.getDouble(key) ?: 0.0
    fun readLong(key: String): Long = backend?.getLong(key) ?: 0L
    fun readString(key: String): String = backend?.getString(key) ?: ""

    fun asSingle(): Single<Boolean> {
        // The isDisposed checks keep a disposed subscriber from being signalled. A fetch that
        // completes unsuccessfully is emitted as false, not as an error.
        return Single.create { emitter ->
            requestSingle(
                onError = { error ->
                    if (!emitter.isDisposed) {
                        emitter.onError(error)
                    }
                },
                onResult = { result ->
                    if (!emitter.isDisposed) {
                        emitter.onSuccess(result.isSuccessful)
                    }
                },
            )
        }
    }

    fun applyConfig(config: RemoteConfigSettings) {
        backend?.setConfig(config)
    }
}
