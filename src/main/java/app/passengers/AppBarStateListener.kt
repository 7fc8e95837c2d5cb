/*
 * Turns AppBarLayout offset callbacks into Collapsed, Expanded or Idle states and passes each
 * change to the onState callback.
 */
package app.passengers

import com.google.android.material.appbar.AppBarLayout

class AppBarStateListener(
    private val onState: (ScrollState) -> Unit
) : AppBarLayout.OnOffsetChangedListener {
    sealed interface ScrollState {
        data class Idle(val offset: Int) : ScrollState
        object Collapsed : ScrollState
        object Expanded : ScrollState
    }

    /**
     * Starts as Idle, so the first callback at offset 0 reports Expanded.
     */
    private var state: ScrollState = ScrollState.Idle(0)

    /**
     * With totalScrollRange 200, an offset of -200 reports Collapsed and -50 reports Idle(-50).
     * Collapsed and Expanded are reported only when first entered, while Idle is reported on every
     * callback. When the range is 0, offset 0 matches Collapsed first.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offset = Math.abs(verticalOffset)
        when {
            offset == appBarLayout.totalScrollRange -> {
                // Collapsed
                if (state !is ScrollState.Collapsed) {
                    setState(ScrollState.Collapsed)
                }
            }

            verticalOffset == 0 -> {
                // Expanded
                if (state !is ScrollState.Expanded) {
                    setState(ScrollState.Expanded)
                }
            }

            else -> {
                // Idle/Scrolling
                setState(ScrollState.Idle(verticalOffset))
            }
        }
    }

    val isExpanded: Boolean
        get() = state == ScrollState.Expanded

    private fun setState(newState: ScrollState) {
        state = newState
        onState(state)
    }
}
