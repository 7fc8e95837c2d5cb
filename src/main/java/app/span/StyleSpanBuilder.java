/*
 * Builds a StyleSpan for the stored Typeface style constant, such as Typeface.BOLD from
 * Spans.bold().
 */
package app.span;

import android.text.style.StyleSpan;

public final class StyleSpanBuilder implements SpanBuilder {
    private final int style;

    public StyleSpanBuilder(int style) {
        this.style = style;
    }

    @Override
    public Object build() {
        return new StyleSpan(style);
    }
}
