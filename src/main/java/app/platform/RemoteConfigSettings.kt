/*
 * Holds an immutable fetch-interval setting built through Builder, which defaults to 60 unless
 * setMinimumFetchInterval overrides it.
 */
package app.platform

class RemoteConfigSettings private constructor(val minimumFetchInterval: Long) {
    class Builder {
        private var minimumFetchInterval: Long = 60L

        fun setMinimumFetchInterval(interval: Long) = apply { minimumFetchInterval = interval }
        fun build(): RemoteConfigSettings = RemoteConfigSettings(minimumFetchInterval)
    }
}
