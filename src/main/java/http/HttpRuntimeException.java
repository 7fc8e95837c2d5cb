/*
 * Unchecked exception that wraps a cause, and super(throwable) sets both message and cause from
 * it.
 */
package http;

public final class HttpRuntimeException extends RuntimeException {
    public HttpRuntimeException(Throwable throwable) {
        super(throwable);
    }
}
