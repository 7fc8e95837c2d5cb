/*
 * Creates one span per build() call, typed Object as setSpan accepts.
 */
package app.span;

public interface SpanBuilder {
    Object build();
}
