/*
 * Compose pointer-input helper that reports where each secondary-button press lands. It consumes
 * the press and then its release, so each gesture fires the callback only once. Touches and
 * primary presses are skipped without being consumed.
 */
package app.ui.gestures

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.isSecondaryPressed

// Waits for an event with the secondary button pressed in which every change has just gone down.
private suspend fun AwaitPointerEventScope.awaitFirstRightClickDown(): PointerInputChange {
    var event: PointerEvent
    do {
        event = awaitPointerEvent()
    } while (!(event.buttons.isSecondaryPressed && event.changes.all { it.changedToDown() }))
    // Only the first change's position is reported. On a multi-pointer down, the remaining changes
    // are left unconsumed.
    return event.changes[0]
}

suspend fun PointerInputScope.onRightClickDown(onClick: (Offset) -> Unit) {
    awaitEachGesture {
        awaitFirstRightClickDown().also {
            // Consuming the down keeps other pointer handlers in the same hierarchy from also
            // treating this press as theirs.
            it.consume()
            onClick.invoke(it.position)
        }
        // The matching release is consumed as well. If the gesture is cancelled, this yields null
        // and nothing is consumed.
        waitForUpOrCancellation()?.consume()
    }
}
