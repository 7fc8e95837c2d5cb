/*
 * Runs as the pointer-input block and loops over every event of each gesture, blocking parent
 * interception while a pointer is down. The start position and the movement flag live in
 * MutableState objects shared with the modifier, so they persist from event to event until a
 * release clears them. With intercept on, the first move past the slop picks the dominant axis and
 * hands vertical drags back to the parent.
 */
package app.common

import android.view.View
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

internal class TouchInterceptHandler(
    private val view: View,
    private val startPosition: MutableState<Offset?>,
    private val intercept: Boolean,
    private val hasMoved: MutableState<Boolean>,
    private val touchSlop: Int
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture { trackTouches() }
    }

    // Keeps the parent from intercepting while pressed; hasMoved records whether the drag went horizontal.
    private suspend fun AwaitPointerEventScope.trackTouches() {
        while (true) {
            val event = awaitPointerEvent()
            // Only the most recent change is read, and an event with no changes is skipped.
            val pointer = event.changes.lastOrNull() ?: continue
            when (pointer.pressed) {
                true -> {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    val start = startPosition.value
                    // After a horizontal verdict sets hasMoved, later events skip this check until
                    // release.
                    if (intercept && start != null && hasMoved.value.not()) {
                        val deltaX = abs(pointer.position.x - start.x)
                        val deltaY = abs(pointer.position.y - start.y)
                        if (deltaX > touchSlop || deltaY > touchSlop) {
                            // With a slop of 8, a move of x 12, y 5 gives true and the drag stays
                            // here, while x 3, y 10 gives false.
                            hasMoved.value = deltaX > deltaY
                            if (hasMoved.value.not()) {
                                view.parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                    // The first pressed event only records the start point, so slop checks begin
                    // with the next event.
                    if (start == null) {
                        startPosition.value = pointer.position
                    }
                }
                // Release resets both shared states so the next gesture starts fresh, and lets the
                // parent intercept again.
                false -> {
                    startPosition.value = null
                    hasMoved.value = false
                    view.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }
}
