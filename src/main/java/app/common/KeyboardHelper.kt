/*
 * Hides or shows the soft keyboard through the input method service for the view that holds focus;
 * a null activity, or one with no focused view, makes either call do nothing. hide and show are
 * shorter names for the same two calls.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides or shows the soft keyboard for the view that has focus in an activity.
 */
object KeyboardHelper {
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        // SHOW_IMPLICIT asks for the keyboard without forcing it open.
        inputMethodManager(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hide(activity: Activity?) = hideKeyboard(activity)

    @JvmStatic
    fun show(activity: Activity?) = showKeyboard(activity)

    private fun inputMethodManager(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
