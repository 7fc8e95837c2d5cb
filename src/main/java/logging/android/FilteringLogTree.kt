package logging.android

import android.util.Log
import k00.a_2

class FilteringLogTree() : a_2.b_2() {
    // Verbose, debug and info messages are skipped
    override fun j(tag: String?, priority: Int): Boolean =
            priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO

    override fun k(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Messages of 4000 characters or more are dropped whole, not split.
        if (message.length < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                // ASSERT goes to a_2.m instead of logcat.
                a_2.m(message)
            } else {
                Log.println(priority, tag, message)
            }
        }
    }

    companion object {
        private const val MAX_LOG_LENGTH = 4000
    }
}
