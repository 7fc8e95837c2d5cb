/*
 * Builds an Android text span in the given color: a ForegroundColorSpan when colorMode is 0 and a
 * BackgroundColorSpan for any other value.
 */
package app.span

import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan

class ColorSpanFactory(private val colorMode: Int, private val color: Int) : SpanBuilder {

    companion object {}

    override fun build(): Any {
        when (colorMode) {
            0 -> return ForegroundColorSpan(color)
            else -> {
                return BackgroundColorSpan(color)
            }
        }
    }

}
