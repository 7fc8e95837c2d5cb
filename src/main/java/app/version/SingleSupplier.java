package app.version;

import io.reactivex.Single;

/**
 * Raw Single type, so the type of the emitted value is not checked at compile time.
 */
public interface SingleSupplier {
    Single invoke();
}
