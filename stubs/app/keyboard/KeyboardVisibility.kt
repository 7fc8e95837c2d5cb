package app.keyboard

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/** KeyboardVisibilityEvent's listener (net.yslibrary.keyboardvisibilityevent) under the name the code uses. */
typealias KeyboardVisibilityListener = KeyboardVisibilityEventListener

/** KeyboardVisibilityEvent's Unregistrar under the name the code uses. */
typealias ListenerRegistration = Unregistrar

/** KeyboardVisibilityEvent under the name the code uses; registerKeyboardListener is registerEventListener. */
object ActivityUtils {
    @JvmStatic
    fun isKeyboardVisible(activity: Activity): Boolean = KeyboardVisibilityEvent.isKeyboardVisible(activity)

    @JvmStatic
    fun registerKeyboardListener(activity: Activity, listener: KeyboardVisibilityListener): ListenerRegistration =
        KeyboardVisibilityEvent.registerEventListener(activity, listener)
}

/** KeyboardVisibilityEvent's listener under the other name the code uses. */
typealias VisibilityListener = KeyboardVisibilityEventListener

/**
 * KeyboardVisibilityEvent.registerEventListener, unregistered when [owner] is destroyed (the
 * lifecycle-bound setEventListener of the library's later versions).
 */
fun Activity.observeThisMFVisibility(owner: LifecycleOwner, listener: VisibilityListener) {
    val unregistrar = KeyboardVisibilityEvent.registerEventListener(this, listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            unregistrar.unregister()
        }
    })
}
