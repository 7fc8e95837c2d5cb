package app.keyboard

import android.app.Activity
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/*
 * Stand-in for KeyboardVisibilityEvent (net.yslibrary.android:keyboardvisibilityevent), which is
 * not served here: the soft keyboard's visibility read from the window insets, and a listener told
 * when it changes.
 */

/** Told when the soft keyboard opens or closes. */
interface KeyboardVisibilityListener {
    fun onVisibilityChanged(opened: Boolean)
}

/** A registered listener; unregister stops it. */
interface ListenerRegistration {
    fun unregister()
}

object ActivityUtils {
    @JvmStatic
    fun isKeyboardVisible(activity: Activity): Boolean =
        ViewCompat.getRootWindowInsets(activity.window.decorView)?.isVisible(WindowInsetsCompat.Type.ime()) == true

    @JvmStatic
    fun registerKeyboardListener(activity: Activity, listener: KeyboardVisibilityListener): ListenerRegistration {
        val root = activity.window.decorView
        var wasOpened = isKeyboardVisible(activity)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val opened = isKeyboardVisible(activity)
            if (opened != wasOpened) {
                wasOpened = opened
                listener.onVisibilityChanged(opened)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return object : ListenerRegistration {
            override fun unregister() {
                root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        }
    }
}
