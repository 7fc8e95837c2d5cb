/*
 * Builds an AbsoluteSizeSpan from the stored size, and dip true makes Android read size as
 * density-independent pixels.
 */
package app.span;

import android.text.style.AbsoluteSizeSpan;

public final class AbsoluteSizeSpanBuilder implements SpanBuilder {
    private final int size;
    private final boolean dip;

    public AbsoluteSizeSpanBuilder(int size, boolean dip) {
        this.size = size;
        this.dip = dip;
    }

    @Override
    public Object build() {
        return new AbsoluteSizeSpan(size, dip);
    }
}
