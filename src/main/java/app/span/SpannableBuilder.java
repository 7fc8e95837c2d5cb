/*
 * SpannableStringBuilder subclass whose mutators return this as a SpannableBuilder, so calls can
 * chain. Its CharSequence append, insert and replace overloads skip null text instead of passing
 * it on. appendSpans appends text and then marks exactly that new range with the span built by
 * each SpanWrapper.
 */
package app.span;

import android.text.SpannableStringBuilder;

import java.util.Arrays;

public final class SpannableBuilder extends SpannableStringBuilder {
    public SpannableBuilder(CharSequence text) {
        super(text);
    }

    public SpannableBuilder() {
        this("");
    }

    @Override
    public SpannableBuilder append(char text) {
        super.append(text);
        return this;
    }

    @Override
    public SpannableBuilder append(CharSequence text) {
        if (text != null) {
            super.append(text);
        }
        return this;
    }

    @Override
    public SpannableBuilder append(CharSequence text, int start, int end) {
        super.append(text, start, end);
        return this;
    }

    @Override
    public final char charAt(int where) {
        // Reads through rawCharAt, which calls the superclass directly, and length() does the same
        // through rawLength.
        return rawCharAt(where);
    }

    @Override
    public SpannableBuilder append(CharSequence text, Object what, int flags) {
        if (text != null) {
            super.append(text, what, flags);
        }
        return this;
    }

    public final SpannableBuilder appendSpans(CharSequence text, SpanWrapper... spans) {
        if (text != null) {
            // start is taken before appending so the spans cover only the new text. For example,
            // with "ab" present, appending "cd" spans 2 to 4.
            int start = length();
            append(text);

            // Arrays.copyOf gives applySpans its own array, and an empty spans list leaves the
            // appended text unstyled.
            applySpans(start, length(), Arrays.copyOf(spans, spans.length));
        }
        return this;
    }

    @Override
    public SpannableBuilder delete(int start, int end) {
        super.delete(start, end);
        return this;
    }

    public char rawCharAt(int where) {
        return super.charAt(where);
    }

    public int rawLength() {
        return super.length();
    }

    @Override
    public SpannableBuilder insert(int where, CharSequence text) {
        if (text != null) {
            super.insert(where, text);
        }
        return this;
    }

    @Override
    public SpannableBuilder replace(int start, int end, CharSequence tb) {
        if (tb != null) {
            super.replace(start, end, tb);
        }
        return this;
    }

    @Override
    public SpannableBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        if (tb != null) {
            super.replace(start, end, tb, tbstart, tbend);
        }
        return this;
    }

    public final SpannableBuilder applySpans(int start, int end, SpanWrapper... spans) {
        for (SpanWrapper span : spans) {
            // Each wrapper is built here and attached over the same start to end range with flags
            // 0, and no wrappers means no spans are set.
            setSpan(span.build(), start, end, 0);
        }
        return this;
    }

    @Override
    public final int length() {
        return rawLength();
    }
}
