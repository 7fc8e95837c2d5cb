/*
 * Requests another page whenever the view for the last adapter item is attached and visible,
 * passing a page number worked out from that item's position. Loading starts paused, so nothing is
 * requested until setLoadingPaused(false) is called, and setEnabled switches the check off
 * entirely.
 */
package app.paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VisibleEndScrollListener(
    private val onLoadMore: (currentPage: Int) -> Unit
) : RecyclerView.OnScrollListener() {
    private val loadMoreRunnable = Runnable { onLoadMore(page) }
    private var enabled = true
    private var page = 1
    private var loadingPaused = true
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (enabled) {
            val manager = recyclerView.layoutManager!!
            val lastPosition = manager.itemCount - 1
            manager.findViewByPosition(lastPosition)?.let { view ->
                if (view.visibility == View.VISIBLE && !loadingPaused) {
                    // Page number derived from the last position, 11 items per page
                    page = lastPosition / 11 + 1
                    // Nothing here removes duplicates, so each qualifying scroll callback posts
                    // again until loading is paused.
                    recyclerView.post(loadMoreRunnable)
                }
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
