package textlinks

import android.text.Spannable
import androidx.core.text.util.LinkifyCompat
import java.util.regex.Pattern

/**
 * androidx.core's LinkifyCompat under the name the code uses: addLinks(text, mask), and
 * addPatternLinks for addLinks(text, pattern, scheme).
 */
object LinkUtils {
    fun addLinks(text: Spannable, mask: Int): Boolean = LinkifyCompat.addLinks(text, mask)

    fun addPatternLinks(text: Spannable, pattern: Pattern, scheme: String?) = LinkifyCompat.addLinks(text, pattern, scheme)
}
