package app.photo.files

import com.google.android.material.snackbar.Snackbar

/**
 * The SnackbarExtensions.kt helpers under the object and member names their callers use.
 */
object SnackbarUtils {
    @JvmStatic
    fun setMaxLines(snackbar: Snackbar, lineCount: Int) = snackbar.setMaxTextLines(lineCount)

    @JvmStatic
    fun applyFont(snackbar: Snackbar) = snackbar.setWhiteText()

    @JvmStatic
    fun applyColors(snackbar: Snackbar) = snackbar.setDarkBackground()
}
