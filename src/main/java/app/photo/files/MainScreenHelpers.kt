package app.photo.files

import android.content.res.Resources

/** The Java-style form of Int.dpToPx() that some screens call: system density, truncated. */
fun dpToPx(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
