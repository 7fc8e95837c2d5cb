/*
 * Timber tree that prints each loggable message to logcat with its priority and tag, and sends the
 * assert priority to Timber.wtf instead.
 */
package logging.android

import android.util.Log
import timber.log.Timber

class FilteringLogTree() : Timber.Tree() {
    // Verbose, debug and info messages are skipped
    override fun isLoggable(tag: String?, priority: Int): Boolean =
            priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Messages of MAX_LOG_LENGTH (4000) characters or more are dropped rather than split.
        if (message.length < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                // ASSERT goes to Timber.wtf instead of logcat.
                Timber.wtf(message)
            } else {
                Log.println(priority, tag, message)
            }
        }
    }

    companion object {
        private const val MAX_LOG_LENGTH = 4000
    }
}
