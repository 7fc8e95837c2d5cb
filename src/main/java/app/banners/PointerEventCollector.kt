/*
 * Watches the pager's raw pointer events and pauses or resumes the banner auto-scroll by replacing
 * the Job in the shared scrollJobState.
 */
package app.banners

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Stops auto-scrolling while the pager is pressed and restarts it on release.
suspend fun AwaitPointerEventScope.collectEvents(
    scrollJobState: MutableState<Job?>,
    coroutineScope: CoroutineScope,
    pagerState: PagerState
) {
    // The loop never exits by itself and ends only when the pointer input scope is cancelled.
    while (true) {
        val event = awaitPointerEvent()
        when (event.type) {
            PointerEventType.Press -> scrollJobState.value?.cancel()

            PointerEventType.Release -> {
                // Cancelling here stops any loop, including one the widget started, before its
                // replacement is stored. The guard below skips relaunching when the pager has no
                // pages.
                scrollJobState.value?.cancel()
                if (pagerState.pageCount > 0) {
                    scrollJobState.value = coroutineScope.launch { autoScrollTask(pagerState) }
                }
            }
        }
    }
}
