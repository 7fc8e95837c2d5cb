/*
 * Stands in for a keyboard-visibility library (KeyboardVisibilityEvent.registerEventListener),
 * which is not served here. It watches the activity's content view: when the visible part of the
 * window is shorter than the root view by more than 15 %, the soft keyboard counts as open.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

fun interface KeyboardListener {
    fun onVisibilityChanged(keyboardVisible: Boolean)
}

class KeyboardWatcher internal constructor(
    private val root: View,
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener
) {
    fun unregister() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}

object ActivityUtils {
    @JvmStatic
    fun registerKeyboardListener(activity: Activity, listener: KeyboardListener): KeyboardWatcher {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val root = content.getChildAt(0) ?: content
        val frame = Rect()
        var wasVisible = false
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            root.getWindowVisibleDisplayFrame(frame)
            val height = root.rootView.height
            val visible = height > 0 && (height - frame.height()) > height * 0.15
            if (visible != wasVisible) {
                wasVisible = visible
                listener.onVisibilityChanged(visible)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return KeyboardWatcher(root, layoutListener)
    }
}
