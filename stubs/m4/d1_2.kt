package m4

import android.view.View
import androidx.core.view.ViewCompat

/** androidx.core's ViewCompat under the name the code uses; b0() is postInvalidateOnAnimation(). */
object d1_2 {
    fun b0(view: View) = ViewCompat.postInvalidateOnAnimation(view)
}
