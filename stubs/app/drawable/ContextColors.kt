package app.drawable

import android.content.Context
import androidx.core.content.ContextCompat

/** AndroidX ContextCompat.getColor under the name the code uses. */
object ContextColors {
    @JvmStatic
    fun get(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
