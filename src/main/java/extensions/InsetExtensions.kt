package extensions

import android.view.WindowInsets
import app.photo.files.dpToPx as filesDpToPx
import app.photo.files.getBottomInset
import app.photo.files.getStatusBarInset

/**
 * Inset and dp helpers (app.photo.files) under the package their callers import.
 */
val WindowInsets.statusBarInset: Int
    get() = getStatusBarInset()

val WindowInsets.bottomInset: Int
    get() = getBottomInset()

fun Int.dpToPx(): Int = filesDpToPx()
