/*
 * Delegates build() to a held SpanBuilder, and the final build() blocks overrides.
 */
package app.span;

public class SpanWrapper {
    private final SpanBuilder builder;

    public SpanWrapper(SpanBuilder builder) {
        this.builder = builder;
    }

    public final Object build() {
        return builder.build();
    }
}
