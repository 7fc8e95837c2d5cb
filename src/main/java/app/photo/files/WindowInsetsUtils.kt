/*
 * Reads inset sizes from WindowInsets, using typed getInsets on Android R and later and the
 * deprecated systemWindowInset fields before that.
 */
package app.photo.files

import android.os.Build
import android.view.WindowInsets
import m4.g2_2

fun WindowInsets.getStatusBarInset() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getInsets(WindowInsets.Type.statusBars()).top
    } else {
        @Suppress("DEPRECATION")
        systemWindowInsetTop
    }

/**
 * Below Android R this always returns 0.
 */
fun WindowInsets.getImeInset() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getInsets(g2_2.p_2.d()).bottom
    } else 0

fun WindowInsets.getNavigationBarInset() =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getInsets(WindowInsets.Type.navigationBars()).bottom
    } else {
        @Suppress("DEPRECATION")
        systemWindowInsetBottom
    }

/**
 * Uses the navigation bar when getImeInset is zero. For example, 300 and 48 give 300, while 0 and
 * 48 give 48.
 */
fun WindowInsets.getBottomInset(): Int {
    val imeBottomInset = getImeInset()
    return if (imeBottomInset > 0) {
        imeBottomInset
    } else {
        getNavigationBarInset()
    }
}
