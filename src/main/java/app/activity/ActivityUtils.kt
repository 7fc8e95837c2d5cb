package app.activity

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Checks on an activity's window. */
object ActivityUtils {
    /** Whether the soft keyboard is shown over the activity. */
    @JvmStatic
    fun isKeyboardOpen(activity: Activity): Boolean =
        ViewCompat.getRootWindowInsets(activity.window.decorView)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}
