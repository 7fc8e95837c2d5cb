/*
 * Builds a pointer-input modifier from a TouchInterceptHandler, keeping the gesture start and the
 * movement flag across recompositions.
 */
package app.common

import android.view.ViewConfiguration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import c0.q0_2

// Claims touches from the parent View; with [intercept], gives vertical drags back to it once past the touch slop.
fun Modifier.touchInterceptModifier(
    lifecycleOwner: q0_2? = null,
    intercept: Boolean = false
): Modifier {
    return composed {
        val currentView = LocalView.current
        val context = currentView.context
        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        val hasMoved = remember { mutableStateOf(false) }
        val startPosition: MutableState<Offset?> = remember { mutableStateOf(null) }
        // The handler is rebuilt only when the view, the intercept flag or the slop changes; the
        // two states above are not keyed, so they carry over to a new handler.
        val handler = remember(currentView, intercept, touchSlop) {
            TouchInterceptHandler(currentView, startPosition, intercept, hasMoved, touchSlop)
        }
        // The handler serves as both key and block, so input handling restarts only when a new
        // handler instance is created.
        pointerInput(handler, handler)
    }
}
