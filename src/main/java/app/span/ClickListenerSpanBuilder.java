/*
 * Produces a ClickableSpan that forwards taps to a stored View.OnClickListener, and every build()
 * wraps the same listener in a new span.
 */
package app.span;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickListenerSpanBuilder implements SpanBuilder {
    private final View.OnClickListener listener;

    public ClickListenerSpanBuilder(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object build() {
        return new ClickListenerSpan(listener);
    }

    private static final class ClickListenerSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // The clicked view goes straight to the wrapped listener, and the span adds nothing of
            // its own.
            listener.onClick(view);
        }
    }
}
