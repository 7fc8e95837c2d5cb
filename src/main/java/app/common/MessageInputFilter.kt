package app.common

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter for name fields: characters that are emoji or other pictographic symbols are dropped
 * from typed or pasted text; letters, digits, spaces and punctuation pass.
 */
class MessageInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        var index = start
        while (index < end) {
            val codePoint = Character.codePointAt(source, index)
            val type = Character.getType(codePoint)
            if (type != Character.OTHER_SYMBOL.toInt() && type != Character.SURROGATE.toInt() &&
                type != Character.PRIVATE_USE.toInt() && Character.charCount(codePoint) == 1
            ) {
                kept.appendCodePoint(codePoint)
            }
            index += Character.charCount(codePoint)
        }
        // null keeps the source unchanged.
        return if (kept.length == end - start) null else kept
    }
}
