/*
 * Unchecked exception thrown by Hex encoding; it stores the cause itself and returns it from
 * getCause.
 */
package hex;

public class HexEncodeException extends IllegalStateException {
    private Throwable cause;

    HexEncodeException(String msg, Throwable cause) {
        super(msg);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
