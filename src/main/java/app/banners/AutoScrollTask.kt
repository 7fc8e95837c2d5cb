/*
 * Runs the same loop as autoScrollLoop: after each six-second delay it scrolls to the next page
 * modulo pageCount, and it stops once the scope is cancelled.
 */
package app.banners

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.autoScrollTask(pagerState: PagerState) {
    do {
        delay(6000)
        val nextPage = (pagerState.currentPage + 1) % pagerState.pageCount
        pagerState.animateScrollToPage(nextPage)
    } while (isActive)
}
