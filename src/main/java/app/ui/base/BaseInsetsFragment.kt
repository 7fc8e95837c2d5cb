/*
 * Base fragment that pads its root view for the status bar and the bottom inset when a subclass
 * enables them. It clears its disposable bag when the view is destroyed.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import app.photo.files.getBottomInset
import app.photo.files.getStatusBarInset
import disposables.DisposableBag

abstract class BaseInsetsFragment(
    layoutResId: Int,
) : Fragment(layoutResId) {

    /**
     * Cleared in onDestroyView, so subscriptions added here last only as long as the view.
     */
    open val disposables = DisposableBag()

    protected open val isTopInsetEnabled: Boolean
        get() = false

    protected open val isBottomInsetEnabled: Boolean
        get() = false

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnApplyWindowInsetsListener { view, insets ->
            applyInsets(view, insets)
            // The insets are returned unconsumed.
            insets
        }
    }

    protected open fun applyInsets(view: View, insets: WindowInsets) {
        val topPadding = if (isTopInsetEnabled) insets.getStatusBarInset() else 0
        val bottomPadding = if (isBottomInsetEnabled) insets.getBottomInset() else 0

        // With both flags off, the existing padding is left alone; otherwise a disabled side is
        // set to 0, replacing any top or bottom padding from the layout.
        if (!isTopInsetEnabled && !isBottomInsetEnabled) return

        view.setPadding(
            view.paddingLeft,
            topPadding,
            view.paddingRight,
            bottomPadding,
        )
    }
}
