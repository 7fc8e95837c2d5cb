/*
 * Unchecked exception thrown by Hex.decode; it keeps the cause in its own field and returns it
 * from getCause.
 */
package hex;

public class HexDecodeException extends IllegalStateException {
    private Throwable cause;

    HexDecodeException(String msg, Throwable cause) {
        super(msg);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }
}
