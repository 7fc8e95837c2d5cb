// Stand-in for ViewBindingPropertyDelegate (by.kirich1409.viewbindingdelegate), which the registry
// does not serve: written from the app's calls. The root view of an activity's content (what setContentView put there).
package by.kirich1409.viewbindingdelegate.internal

import android.app.Activity
import android.view.View
import android.view.ViewGroup

fun findRootView(activity: Activity): View {
    val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
    checkNotNull(contentView) { "Activity has no content view" }
    return when (contentView.childCount) {
        1 -> contentView.getChildAt(0)
        0 -> error("Content view has no child; call setContentView or pass the layout to the Activity constructor first")
        else -> error("Content view has more than one child")
    }
}
