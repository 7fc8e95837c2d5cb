package viewroots

import android.app.Activity
import android.view.View

/** ViewBindingPropertyDelegate's findRootView(activity) under the name the code uses. */
object RootViews {
    @JvmStatic
    fun find(activity: Activity): View = gn.findRootView(activity)
}
