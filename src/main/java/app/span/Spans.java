/*
 * Static factories that wrap span builders in SpanWrappers for SpannableBuilder.appendSpans and
 * applySpans. They cover bold style, dip text size, foreground colour, strikethrough and click
 * handling. Each wrapper leaves span creation to its builder's build(), so a span object is made
 * only when the wrapper is applied.
 */
package app.span;

import android.graphics.Typeface;
import android.text.style.StrikethroughSpan;
import android.view.View;

public abstract class Spans {
    public static SpanWrapper bold() {
        return new SpanWrapper(new StyleSpanBuilder(Typeface.BOLD));
    }

    public static SpanWrapper dipSize(int size) {
        return new SpanWrapper(new AbsoluteSizeSpanBuilder(size, true));
    }

    public static SpanWrapper foreground(int color) {
        return new SpanWrapper(new ColorSpanFactory(0, color));
    }

    public static SpanWrapper strikethrough() {
        return new SpanWrapper(new SpanBuilder() {
            @Override
            public Object build() {
                return new StrikethroughSpan();
            }
        });
    }

    public static SpanWrapper clickable(View.OnClickListener listener) {
        return new SpanWrapper(new ClickListenerSpanBuilder(listener));
    }
}
