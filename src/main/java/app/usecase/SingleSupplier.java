/*
 * Supplies an RxJava Single through invoke; the Single is a raw type, so its item is untyped.
 */
package app.usecase;

import io.reactivex.Single;

public interface SingleSupplier {
    Single invoke();
}
