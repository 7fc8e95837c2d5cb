package app.common

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

/**
 * Builds an explicit intent for the given class with each pair as an extra, keyed by its first
 * value.
 */
object IntentBuilder {
    fun createIntent(context: Context, clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent =
        Intent(context, clazz).putExtras(bundleOf(*extras))
}
