package zs

import android.app.Activity

/** The activity-state check the code knows under this name: alive while neither finishing nor destroyed. */
object ActivityUtils {
    @JvmStatic
    fun isAlive(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed
}
