package y3

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** androidx.core's ContextCompat under the name the code uses: a() checkSelfPermission, c() getColor, e() getDrawable. */
object b_2 {
    fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)

    fun c(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    fun e(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
