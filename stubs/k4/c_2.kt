package k4

import android.text.Spannable
import androidx.core.text.util.LinkifyCompat
import java.util.regex.Pattern

/**
 * androidx.core's LinkifyCompat under the name the code uses: b() is addLinks(text, mask), c()
 * addLinks(text, pattern, scheme).
 */
object c_2 {
    fun b(text: Spannable, mask: Int): Boolean = LinkifyCompat.addLinks(text, mask)

    fun c(text: Spannable, pattern: Pattern, scheme: String?) = LinkifyCompat.addLinks(text, pattern, scheme)
}
