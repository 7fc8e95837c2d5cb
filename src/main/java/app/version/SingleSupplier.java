/*
 * Functional interface whose invoke() returns an RxJava Single of T.
 */
package app.version;

import io.reactivex.Single;

public interface SingleSupplier<T> {
    Single<T> invoke();
}
