/*
 * Styles and adjusts a Material Snackbar after it is created: text color, background, maximum text
 * lines and a custom CoordinatorLayout behavior. Failures while looking up views or colors are
 * caught and ignored. The behavior helper logs a failed layout-params cast instead.
 */
package app.photo.files

import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.res.R
import app.resources.ColorRes
import com.google.android.material.snackbar.Snackbar
import logging.Logger
import ru.belrolia.iwayapp.ui.view.behavior.SnackbarEffectBehavior

fun Snackbar.setWhiteText() {
    try {
        val textColor = context.getColorCompat(ColorRes.white)
        // snackbar_text is the message TextView inside the snackbar's view. If the lookup returns
        // null, the resulting exception is swallowed.
        view.findViewById<TextView>(R.id.snackbar_text).setTextColor(textColor)
    } catch (e: Exception) {
    }
}

fun Snackbar.setDarkBackground() {
    try {
        val backgroundColor = context.getColorCompat(ColorRes.snackbar_dark)
        view.setBackgroundColor(backgroundColor)
    } catch (e: Exception) {
    }
}

fun Snackbar.attachEffectBehavior(view: View) {
    try {
        // The behavior is set on the passed view, not on the snackbar's own view. That view's
        // layout params must be CoordinatorLayout params.
        val behavior = SnackbarEffectBehavior()
        (view.layoutParams as CoordinatorLayout.LayoutParams).setBehavior(behavior)
        // Reassigning the same layout params makes the view request a new layout, so the new
        // behavior takes effect.
        view.layoutParams = view.layoutParams
    } catch (e: ClassCastException) {
        Logger.d(e)
    }
}

fun Snackbar.setMaxTextLines(lineCount: Int) {
    try {
        view
            .findViewById<TextView>(R.id.snackbar_text)
            .maxLines = lineCount
    } catch (e: Exception) {
    }
}
