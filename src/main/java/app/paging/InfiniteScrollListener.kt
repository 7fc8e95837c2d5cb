/*
 * Calls onLoadMore with a rising page number when a RecyclerView with a linear layout scrolls to
 * within visibleThreshold items of its end. A request is armed whenever the item count grows and
 * fires at most once for each arming. The call is posted to the view's message queue rather than
 * run inside the scroll callback. setEnabled and setLoadingPaused gate the check.
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InfiniteScrollListener(
    private val linearLayoutManager: LinearLayoutManager,
    private val visibleThreshold: Int = 10,
    private val onLoadMore: (currentPage: Int) -> Unit
) : RecyclerView.OnScrollListener() {
    private val loadMoreRunnable = Runnable { onLoadMore(currentPage) }
    private var currentPage = 0
    private var previousTotal = 0
    private var awaitingLoad = false
    private var loadingPaused = false
    private var enabled = true
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = linearLayoutManager.itemCount
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        if (enabled) {
            // An empty adapter also arms a load and resets the baseline to 0.
            if (totalItemCount > previousTotal || totalItemCount == 0) {
                previousTotal = totalItemCount
                awaitingLoad = true
            }
            // E.g. 50 items, 8 attached children and first visible position 32: 50 - 8 = 42 and 32
            // + 10 = 42, so the next page is requested.
            if (!loadingPaused && awaitingLoad && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                currentPage++
                recyclerView.post(loadMoreRunnable)
                awaitingLoad = false
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setLoadingPaused(loadingPaused: Boolean) {
        this.loadingPaused = loadingPaused
    }
}
