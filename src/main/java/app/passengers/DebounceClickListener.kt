/*
 * Runs the wrapped click action only when more than debounceIntervalMs has passed since the last
 * recorded click; every click, whether it runs or is blocked, records the current time.
 */
package app.passengers

import android.view.View

internal class DebounceClickListener(
    private val debounceIntervalMs: Long = 1_000,
    private val onDebounceClick: (v: View) -> Unit,
) : View.OnClickListener {
    private var lastClickTime = 0L

    val isIntervalElapsed: Boolean
        get() = System.currentTimeMillis() - lastClickTime > debounceIntervalMs

    override fun onClick(v: View) {
        if (!isIntervalElapsed) {
            lastClickTime = System.currentTimeMillis()
            return
        }

        onDebounceClick(v)
        lastClickTime = System.currentTimeMillis()
    }
}
