/*
 * Adapts a k0_2 callback to the platform ActionMode.Callback2 interface, forwarding each menu
 * event unchanged to the wrapped instance. Only content-rect requests are converted, turning the
 * float bounds from a.a into the integer Rect the platform asks for.
 */
package l0

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

internal class d0_2(
    textActionModeCallback: k0_2
) : ActionMode.Callback2(), ActionMode.Callback {

    private val a: k0_2 = textActionModeCallback

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        return a.onActionItemClicked(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        return a.onCreateActionMode(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        a.onDestroyActionMode(mode)
    }

    override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
        // Round the float bounds into the integer rect
        val rect = a.a(mode, view)
        // Rect.set takes left, top, right, bottom in that order; Math.round rounds half up, so
        // 10.5 becomes 11 and 10.4 becomes 10.
        outRect.set(Math.round(rect.h()), Math.round(rect.k()), Math.round(rect.i()), Math.round(rect.e()))
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return a.onPrepareActionMode(mode, menu)
    }
}
